/*
 * Sends a tapped color row to the fragment's showChangePop, which fetches the goods and opens the
 * matching change popup.
 */
package com.teldalio.kid.market.app.activity.reserve;

import android.view.View;

import com.teldalio.kid.market.app.entity.CartModelNewVersion;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.orhanobut.logger.Logger;

public class ColorItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final CartShopAdapter shop;

    public ColorItemClickListener(CartShopAdapter cartShopAdapter) {
        this.shop = cartShopAdapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Logger.i("尺码信息点击");

        // Items of the color list adapter are color groups, so the cast holds for any position it
        // reports.
        CartModelNewVersion.CartModelColorsListModel obj = (CartModelNewVersion.CartModelColorsListModel) adapter.getItem(position);
        //show cart pop
        CartFragmentNewVersion.showChangePopStatic(shop.fragment, obj);
    }
}
