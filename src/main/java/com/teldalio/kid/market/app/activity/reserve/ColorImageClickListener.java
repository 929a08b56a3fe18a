/*
 * Keeps the colour row bound to an image. On click it opens GoodsDetailActivity with the material
 * id and title of the row's first cart bean, using the context of the fragment reached through the
 * adapter's shop.
 */
package com.teldalio.kid.market.app.activity.reserve;

import android.view.View;

import com.teldalio.kid.market.app.activity.goods.GoodsDetailActivity;
import com.teldalio.kid.market.app.entity.CartModelNewVersion;

/**
 * Opens goods details for the first size bean. The item null check does not cover an empty bean
 * list.
 */
public class ColorImageClickListener implements View.OnClickListener {
    public final ColorSpecAdapter spec;
    public final CartModelNewVersion.CartModelColorsListModel item;

    public ColorImageClickListener(ColorSpecAdapter colorSpecAdapter, CartModelNewVersion.CartModelColorsListModel item1) {
        this.spec = colorSpecAdapter;
        this.item = item1;
    }

    @Override
    public void onClick(View v) {
        // A null item makes the click do nothing.
        if (item != null) {
            GoodsDetailActivity.start(spec.shop.fragment.getContext(), item.getCartsBeans().get(0).getFMatID(), item.getCartsBeans().get(0).getFMatTitle());
        }
    }
}
