/*
 * Shows picked images in cells, loading each string path or URL into the cell's picture view with
 * Glide; the caller supplies the layout.
 */
package app.order.adapter;

import android.widget.ImageView;

import com.teldalio.kid.market.app.R;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ImagePickAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * The int is passed on as the item layout resource.
     */
    public ImagePickAdapter(int icon_add_pic) {
        super(icon_add_pic);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        ImageView pic = helper.getView(R.id.iv_pic);
        // When loading fails, the add-picture icon is shown instead.
        RequestOptions options = new RequestOptions().error(R.mipmap.icon_add_pic_main);

        Glide.with(mContext)
                .load(item)
                .apply(options)
                .into(pic);
    }
}
