/*
 * Toggles one color group's selection when its name view is tapped, then redraws the color list
 * and recomputes the subtotal.
 */
package com.teldalio.kid.market.app.activity.reserve;

import android.view.View;

import com.teldalio.kid.market.app.entity.CartModelNewVersion;

public class ColorNameClickListener implements View.OnClickListener {
    public final ColorSpecAdapter spec;
    public final CartModelNewVersion.CartModelColorsListModel item;

    public ColorNameClickListener(ColorSpecAdapter colorSpecAdapter, CartModelNewVersion.CartModelColorsListModel item) {
        this.spec = colorSpecAdapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        //颜色选中
        if (item.isSelected()) {
            item.setSelected(false);
        } else {
            item.setSelected(true);
        }
        // Posted rather than called, so brand flags and select-all are re-derived after this click
        // returns.
        spec.shop.fragment.handler.sendEmptyMessage(1);
        spec.notifyDataSetChanged();
        CartFragmentNewVersion.refreshTotalStatic(spec.shop.fragment);
    }
}
