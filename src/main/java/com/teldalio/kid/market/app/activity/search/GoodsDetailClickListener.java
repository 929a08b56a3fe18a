/*
 * Opens the goods detail screen for one item, passing its id and name, using the context of the
 * fragment reached through the adapter rather than the adapter's own context.
 */
package com.teldalio.kid.market.app.activity.search;

import android.view.View;

import com.teldalio.kid.market.app.activity.goods.GoodsDetailActivity;
import com.teldalio.kid.market.app.entity.GoodsModel;

/**
 * 商品详情点击事件
 */
public class GoodsDetailClickListener implements View.OnClickListener {

    private final GoodsAdapter adapter;
    private final GoodsModel model;

    public GoodsDetailClickListener(GoodsAdapter adapter, GoodsModel model) {
        this.adapter=adapter;
        this.model=model;
    }

    @Override
    public void onClick(View v) {
        GoodsDetailActivity.start(adapter.fragment.getContext(),model.getFMatID(),model.getFMatName());
    }
}
