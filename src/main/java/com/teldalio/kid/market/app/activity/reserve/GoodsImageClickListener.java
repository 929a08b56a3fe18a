/*
 * Opens the goods detail screen when an item's image is tapped, passing the item's goods id and
 * title; a null item does nothing.
 */
package com.teldalio.kid.market.app.activity.reserve;

import android.view.View;

import com.teldalio.kid.market.app.activity.goods.GoodsDetailActivity;
import com.teldalio.kid.market.app.entity.CartModelNewVersion;

public class GoodsImageClickListener implements View.OnClickListener {

    private final ChildGoodsAdapter childAdapter;
    private final CartModelNewVersion.CartsBean bean;

    public GoodsImageClickListener(ChildGoodsAdapter childAdapter, CartModelNewVersion.CartsBean bean) {
        this.childAdapter = childAdapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        if (bean != null) {
            GoodsDetailActivity.start(childAdapter.versionAdapter.fragment.getContext(), bean.getFMatID(), bean.getFMatTitle());
        }
    }

}
