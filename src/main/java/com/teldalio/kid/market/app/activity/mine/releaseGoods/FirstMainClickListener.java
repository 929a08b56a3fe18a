/*
 * Toggles the main-picture mark on one color while keeping at most one marked color in the
 * activity's colors list. It then mirrors the mark into selectedColors and redraws the list.
 */
package com.teldalio.kid.market.app.activity.mine.releaseGoods;

import android.view.View;

import com.teldalio.kid.market.app.entity.BrandModel;

import com.blankj.utilcode.util.ToastUtils;

public class FirstMainClickListener implements View.OnClickListener {
    public final ColorAdapter adapter;
    public final BrandModel brandModel;

    public FirstMainClickListener(ColorAdapter adapter, BrandModel brandModel) {
        this.adapter = adapter;
        this.brandModel = brandModel;
    }

    @Override
    public void onClick(View v) {
        boolean noFirstChecked = true;
        for (BrandModel model : adapter.activity.colors) {
            if (model.isFirstChecked()) {
                noFirstChecked = false;
            }
        }
        // Turning a mark on requires that no other color is marked; turning one off is always
        // allowed. With A marked, tapping B shows the toast, while tapping A clears A.
        if (!noFirstChecked
                && !brandModel.isFirstChecked()) {
            ToastUtils.showShort("请先关闭其他主图");
            return;
        }
        brandModel.setFirstChecked(!brandModel.isFirstChecked());
        //确保主图颜色一定已经被选中
        if (brandModel.isFirstChecked()) {
            // A main color must be selected, so marking it also adds it to selectedColors.
            if (!brandModel.isChecked()) {
                brandModel.setChecked(true);
                adapter.activity.selectedColors.add(brandModel);
            }
            // Checked flags on colors are rebuilt from selectedColors by id, the same way
            // toggleChecked does it.
            for (BrandModel model : adapter.activity.colors) {
                model.setChecked(false);
            }
            for (BrandModel model : adapter.activity.colors) {
                for (int i = 0; i < adapter.activity.selectedColors.size(); i++) {
                    BrandModel temp = adapter.activity.selectedColors.get(i);
                    if (temp.getId().equals(model.getId())) {
                        model.setChecked(true);
                    }
                }
            }
        }

        // Entries in selectedColors can be separate objects from those in colors, so the flag is
        // copied across by matching id.
        for (BrandModel model : adapter.activity.selectedColors) {
            if (model.getId().equals(brandModel.getId())) {
                model.setFirstChecked(brandModel.isFirstChecked());
            }
        }
        adapter.activity.adapter.notifyDataSetChanged();
    }
}
