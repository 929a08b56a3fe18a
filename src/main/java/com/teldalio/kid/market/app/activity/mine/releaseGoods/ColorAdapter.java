/*
 * Binds each color in the activity's colors list to a row showing its name, picture, check state
 * and main-picture marker, and hooks four click listeners onto the row. Each listener holds this
 * adapter and the row's model. It reaches the shared lists and picker methods through the activity
 * field, so a row click changes activity state and then calls notifyDataSetChanged to rebind every
 * row.
 */
package com.teldalio.kid.market.app.activity.mine.releaseGoods;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.entity.BrandModel;

import java.util.List;

public class ColorAdapter extends BaseQuickAdapter<BrandModel, BaseViewHolder> {
    public final GoodsColorActivity activity;

    public ColorAdapter(GoodsColorActivity activity, int layoutResId, List data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder helper, BrandModel item) {
        helper.setGone(R.id.tv_brand_desc, item.isFirstChecked());
        // The delete icon's visibility follows whether the color has a picture URL set.
        helper.setGone(R.id.iv_delete, !TextUtils.isEmpty(item.getfUrl()));
        if (item.isFirstChecked()) {
            helper.setBackgroundRes(R.id.tv_add_color, R.mipmap.icon_color_dk);
        } else {
            helper.setBackgroundRes(R.id.tv_add_color, R.mipmap.icon_color_gb);
        }
        helper.setText(R.id.tv_brand, item.getTitle());

        RoundedImageView mivHead = helper.getView(R.id.iv_brand_logo);
        String url = item.getfUrl();
        // Placeholder and error both use the add-picture icon, so the row shows that icon while
        // loading or when loading fails.
        Glide.with(activity).load(url)
                .apply(new RequestOptions().placeholder(R.mipmap.icon_color_add_pic)
                        .error(R.mipmap.icon_color_add_pic))
                .into(mivHead);

        //checkbox选择处理
        if (item.isChecked()) {
            helper.setImageResource(R.id.check_box, R.drawable.ic_add_cart_gou);
            helper.setTextColor(R.id.tv_brand, ContextCompat.getColor(activity, com.teldalio.kid.market.app.R.color
                    .colorAccentPicker));
        } else {
            helper.setImageResource(R.id.check_box, R.drawable.ic_add_cart_no_gou);
            helper.setTextColor(R.id.tv_brand, ContextCompat.getColor(activity, com.teldalio.kid.market.app.R.color
                    .gray_333));
        }
        // New listeners are made on every bind because rows are recycled, and each one must carry
        // the model now bound to this row.
        helper.setOnClickListener(R.id.check_box, new CheckClickListener(this, item));
        helper.setOnClickListener(R.id.tv_add_color, new FirstMainClickListener(this, item));
        helper.setOnClickListener(R.id.iv_brand_logo, new BrandLogoClickListener(this, item));
        helper.setOnClickListener(R.id.iv_delete, new DeleteImageClickListener(this, item));
    }

}
