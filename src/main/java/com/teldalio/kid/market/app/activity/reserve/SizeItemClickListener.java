/*
 * Opens the change popup for the color group captured at bind time whenever any of its size
 * entries is tapped; the tapped position and view are not used, so every size of a group leads to
 * the same popup.
 */
package com.teldalio.kid.market.app.activity.reserve;

import android.view.View;

import com.teldalio.kid.market.app.entity.CartModelNewVersion;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.orhanobut.logger.Logger;

public class SizeItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final ColorSpecAdapter spec;
    public final CartModelNewVersion.CartModelColorsListModel item;

    public SizeItemClickListener(ColorSpecAdapter colorSpecAdapter, CartModelNewVersion.CartModelColorsListModel item) {
        this.spec = colorSpecAdapter;
        this.item = item;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Logger.i("尺码信息点击");
        CartFragmentNewVersion.showChangePopStatic(spec.shop.fragment, item);
    }
}
