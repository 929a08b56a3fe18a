/*
 * Forwards a tap on a row's check box to the activity's toggleChecked, which adds or removes the
 * color in the selected list and refreshes every row.
 */
package com.teldalio.kid.market.app.activity.mine.releaseGoods;

import android.view.View;

import com.teldalio.kid.market.app.entity.BrandModel;

public class CheckClickListener implements View.OnClickListener {
    public final ColorAdapter adapter;
    public final BrandModel brandModel;

    public CheckClickListener(ColorAdapter adapter, BrandModel brandModel) {
        this.adapter = adapter;
        this.brandModel = brandModel;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.toggleChecked(brandModel);
    }
}
