package com.teldalio.kid.market.app.activity.reserve;

import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.entity.CartModelNewVersion;

import java.util.List;

import r7.c_2;
import r7.f_2;

//某颜色下的尺码信息
public class SizeCountAdapter extends c_2<CartModelNewVersion.CartsBean, f_2> {
    public final ColorSpecAdapter spec;

    public SizeCountAdapter(ColorSpecAdapter colorSpecAdapter, int resId, List<CartModelNewVersion.CartsBean> sizesSelected) {
        super(resId, sizesSelected);
        this.spec = colorSpecAdapter;
    }

    @Override
    public void m(f_2 holder, CartModelNewVersion.CartsBean item) {
        int size = 0;
        List<CartModelNewVersion.CartsBean.FMeasureListBean> count = item.getFMeasureList();
        for (int j = 0; j < count.size(); j++) {
            size += count.get(j).getFNum();
        }
        //拼接 颜色数量
        holder.setText(R.id.tv_color_count, item.getFColorTypeName() + "X" + size);
    }
}
