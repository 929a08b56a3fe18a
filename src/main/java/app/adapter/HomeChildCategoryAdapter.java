/*
 * Binds each ChildrenBean to a cell of R.layout.item_home_child_category, setting its title text
 * and loading its icon from a url.
 */
package app.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.entity.ChildrenBean;

/**
 * Grid cell of a home sub-category: its icon and its title.
 */
public class HomeChildCategoryAdapter extends BaseQuickAdapter<ChildrenBean, BaseViewHolder> {

    public HomeChildCategoryAdapter() {
        super(R.layout.item_home_child_category);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChildrenBean item) {
        holder.setText(R.id.tv_category_name, item.getFTitle());
        ImageView icon = holder.getView(R.id.iv_category_icon);
        // FUrl is loaded into the recycled icon view; the default list drawable covers both the
        // loading time and a null or failing url.
        Glide.with(mContext).load(item.getFUrl())
                .apply(new RequestOptions().placeholder(R.drawable.img_default_list).error(R.drawable.img_default_list))
                .into(icon);
    }
}
