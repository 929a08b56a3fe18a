/*
 * Binds one size entry as the bean's color type name, a literal X, and the sum of its measure
 * quantities.
 */
package com.teldalio.kid.market.app.activity.reserve;

import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.entity.CartModelNewVersion;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

//某颜色下的尺码信息
public class SizeCountAdapter extends BaseQuickAdapter<CartModelNewVersion.CartsBean, BaseViewHolder> {
    public final ColorSpecAdapter spec;

    public SizeCountAdapter(ColorSpecAdapter colorSpecAdapter, int resId, List<CartModelNewVersion.CartsBean> sizesSelected) {
        super(resId, sizesSelected);
        this.spec = colorSpecAdapter;
    }

    @Override
    public void convert(BaseViewHolder holder, CartModelNewVersion.CartsBean item) {
        // Measures with quantities 1 and 2 give 3, so the entry reads the name followed by X3;
        // ColorSpecAdapter hands over only beans whose sum is above zero.
        int size = 0;
        List<CartModelNewVersion.CartsBean.FMeasureListBean> count = item.getFMeasureList();
        for (int j = 0; j < count.size(); j++) {
            size += count.get(j).getFNum();
        }
        //拼接 颜色数量
        holder.setText(R.id.tv_color_count, item.getFColorTypeName() + "X" + size);
    }
}
