package com.teldalio.kid.market.app.activity.reserve;

import android.view.View;

import com.teldalio.kid.market.app.entity.CartModelNewVersion;

import r7.c_2;

import ue.j_2;

/**
 * Tapping a color row opens the same change popup as tapping one of its sizes.
 */
public class ColorItemClickListener implements c_2.k_2 {
    public final CartShopAdapter shop;

    public ColorItemClickListener(CartShopAdapter cartShopAdapter) {
        this.shop = cartShopAdapter;
    }

    @Override
    public void onItemClick(c_2 adapter, View view, int position) {
        j_2.i("尺码信息点击");

        CartModelNewVersion.CartModelColorsListModel obj = (CartModelNewVersion.CartModelColorsListModel) adapter.getItem(position);
        //show cart pop
        CartFragmentNewVersion.showChangePopStatic(shop.fragment, obj);
    }
}
