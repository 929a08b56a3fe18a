/*
 * Holds a swipe handler and an adapter position. On click it casts the row at that position to a
 * colour row, calls the fragment's delCart with an empty first argument and that row's cart id,
 * then dismisses the fragment's confirm dialog.
 */
package com.teldalio.kid.market.app.activity.reserve;

import android.view.View;

import com.teldalio.kid.market.app.entity.CartModelNewVersion;

/**
 * Deletes every row that shares the swiped color's cart id, and reloads the cart on success.
 */
public class ColorDeleteConfirmListener implements View.OnClickListener {
    public final SwipeItemClickHandler handler;
    /**
     * Captured when the listener is made; if the list changes before the click, it refers to
     * whatever row is at that index then.
     */
    public final int position;

    public ColorDeleteConfirmListener(SwipeItemClickHandler swipeItemClickHandler, int adapterPosition) {
        this.handler = swipeItemClickHandler;
        this.position = adapterPosition;
    }

    @Override
    public void onClick(View v) {
        handler.shop.fragment.delCart("", ((CartModelNewVersion.CartModelColorsListModel) handler.models.get(position)).getfShoppingCarID());
        // Dismissed right after delCart returns.
        CartFragmentNewVersion.getConfirmDialog(handler.shop.fragment).dismiss();
    }
}
