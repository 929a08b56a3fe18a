/*
 * Binds each GoodsModel of a search result to a grid cell, setting its name, code and formatted
 * price and loading its home picture; clicks are left to the owning screen.
 */
package app.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.entity.GoodsModel;

import app.util.MoneyFormat;

/**
 * Grid cell of a goods found by a search: picture, name, code and price.
 */
public class SearchGoodsAdapter extends BaseQuickAdapter<GoodsModel, BaseViewHolder> {

    /**
     * The caller chooses the layout, which must contain tv_goods_name, tv_goods_code, tv_price and
     * iv_goods_img, because convert looks them up.
     */
    public SearchGoodsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsModel item) {
        holder.setText(R.id.tv_goods_name, item.getFMatName());
        holder.setText(R.id.tv_goods_code, item.getFMatCode());
        // Set as plain text, unlike GoodsAdapter's price, which SpannableUtils restyles.
        holder.setText(R.id.tv_price, mContext.getString(R.string.app_money_mark_plus, MoneyFormat.doubleProcess(item.getFPrice())));
        ImageView image = holder.getView(R.id.iv_goods_img);
        Glide.with(mContext).load(item.getfHomePicUrl())
                .apply(new RequestOptions().placeholder(R.drawable.img_default_list_big).error(R.drawable.img_default_list_big))
                .into(image);
    }
}
