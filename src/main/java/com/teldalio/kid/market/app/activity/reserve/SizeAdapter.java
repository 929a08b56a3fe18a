/*
 * Binds one size entry of a goods item, showing its size title and quantity in the size grid that
 * ChildGoodsAdapter builds.
 */
package com.teldalio.kid.market.app.activity.reserve;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.entity.CartModelNewVersion;

import java.util.List;

public class SizeAdapter extends BaseQuickAdapter<CartModelNewVersion.CartsBean.FMeasureListBean, BaseViewHolder> {

    private final ChildGoodsAdapter childAdapter;

    public SizeAdapter(ChildGoodsAdapter childAdapter, int layoutResId, List<CartModelNewVersion.CartsBean.FMeasureListBean> data) {
        super(layoutResId, data);
        this.childAdapter = childAdapter;
    }

    @Override
    public void convert(BaseViewHolder helper, CartModelNewVersion.CartsBean.FMeasureListBean item) {
        helper.setText(R.id.tv_size_title, item.getFMeasureSizeTitle());
        // The quantity is turned into a String so it is shown as text and not taken as a string
        // resource id by the int overload of setText.
        helper.setText(R.id.tv_size_count, String.valueOf(item.getFNum()));
    }

}
