/*
 * Builds the same right-side swipe menu for every goods row: a favorites item first and a delete
 * item second, each as wide as the item_height dimension and as tall as the row.
 * SwipeMenuClickHandler relies on this order, treating menu position 0 as favorites and any other
 * position as delete.
 */
package com.teldalio.kid.market.app.activity.reserve;

import android.graphics.Color;
import android.view.ViewGroup;

import com.teldalio.kid.market.app.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;

public class CartSwipeMenuCreator implements SwipeMenuCreator {
    private final CartVersionAdapter versionAdapter;

    public CartSwipeMenuCreator(CartVersionAdapter versionAdapter) {
        this.versionAdapter = versionAdapter;
    }

    @Override
    public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {

        // Width in pixels taken from the fragment's resources, shared by both items.
        int width = versionAdapter.fragment.getResources().getDimensionPixelSize(R.dimen.item_height);

        SwipeMenuItem addCollectionItem = new SwipeMenuItem(versionAdapter.fragment.getContext())
                .setBackground(R.drawable.selector_gray)
                .setText("移入\n收藏夹")
                .setTextColor(Color.WHITE)
                .setTextSize(14)
                .setTextColor(versionAdapter.fragment.getResources().getColor(R.color.white))
                .setWidth(width)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        SwipeMenuItem deleteItem = new SwipeMenuItem(versionAdapter.fragment.getContext())
                .setBackground(R.drawable.selector_red)
                .setText("删除")
                .setTextColor(Color.WHITE)
                .setTextSize(14)
                .setTextColor(versionAdapter.fragment.getResources().getColor(R.color.white))
                .setWidth(width)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // Added in this order to fix their menu positions; the left menu stays empty.
        swipeRightMenu.addMenuItem(addCollectionItem);
        swipeRightMenu.addMenuItem(deleteItem);
    }
}
