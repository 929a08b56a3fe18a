/*
 * Runs when the swipe-menu delete is confirmed. When the group has just one item, the whole cart
 * is deleted by that item's cart id; otherwise only this item's detail id is sent. It then closes
 * the fragment's pendingDialog, which SwipeMenuClickHandler set before showing the popup.
 */
package com.teldalio.kid.market.app.activity.reserve;

import android.view.View;

import com.teldalio.kid.market.app.entity.CartModelNewVersion;

public class DeleteConfirmListener implements View.OnClickListener {

    private final SwipeMenuClickHandler handler;
    private final int position;

    public DeleteConfirmListener(SwipeMenuClickHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override public void onClick(View view) {
        // 删除购物车
        if (handler.carts.size() == 1) {
            handler.versionAdapter.fragment.delCart("", ((CartModelNewVersion.CartsBean)handler.carts.get(position)).getfShoppingCarID());
        } else {
            handler.versionAdapter.fragment.delCart(((CartModelNewVersion.CartsBean)handler.carts.get(position)).getfShoppingCarDetailID(), "");
        }
        handler.versionAdapter.fragment.pendingDialog.dismiss();
    }
}
