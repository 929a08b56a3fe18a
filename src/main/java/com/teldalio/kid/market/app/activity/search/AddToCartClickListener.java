/*
 * Click handler for an item's add-to-cart button: a signed-out user is sent to login instead,
 * otherwise the item is fetched again by its id through the fragment's GoodsIdRequest and the
 * reply goes to an AddToCartCallback holding this listener, which reaches the adapter through the
 * package-private adapter field.
 */
package com.teldalio.kid.market.app.activity.search;

import android.view.View;

import com.teldalio.kid.market.app.activity.account.LoginActivity;
import com.teldalio.kid.market.app.entity.GoodsModel;

import app.util.UserManager;

/**
 * 添加购物车事件
 */
public class AddToCartClickListener implements View.OnClickListener {

    final GoodsAdapter adapter;
    private final GoodsModel model;

    public AddToCartClickListener(GoodsAdapter adapter, GoodsModel model) {
        this.adapter=adapter;
        this.model=model;
    }

    @Override
    public void onClick(View view) {
        if (!UserManager.isLogined()) {
            LoginActivity.start(adapter.getLoginContext(), LoginActivity.TYPE_FINISH);
            return;
        }
        adapter.fragment.new GoodsIdRequest(adapter.getTaskContext(),model.getFMatID(),new AddToCartCallback(this)).show();
    }
}
