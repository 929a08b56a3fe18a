package com.teldalio.kid.market.app.activity.reserve;

import android.view.View;

import com.teldalio.kid.market.app.entity.CartModelNewVersion;

import r7.c_2;

import ue.j_2;

/**
 * Any size tap opens the change popup for the whole color, not for that single size.
 */
public class SizeItemClickListener implements c_2.k_2 {
    public final ColorSpecAdapter spec;
    public final CartModelNewVersion.CartModelColorsListModel item;

    public SizeItemClickListener(ColorSpecAdapter colorSpecAdapter, CartModelNewVersion.CartModelColorsListModel item) {
        this.spec = colorSpecAdapter;
        this.item = item;
    }

    @Override
    public void onItemClick(c_2 adapter, View view, int position) {
        j_2.i("尺码信息点击");
        CartFragmentNewVersion.showChangePopStatic(spec.shop.fragment, item);
    }
}
