/*
 * Gives every color row two right-side swipe buttons of equal width and full row height: a gray
 * collect button first and a red delete button second. The order in which they are added sets
 * their menu positions, 0 and 1, which SwipeItemClickHandler checks.
 */
package com.teldalio.kid.market.app.activity.reserve;

import android.graphics.Color;
import android.view.ViewGroup;

import com.teldalio.kid.market.app.R;

import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;

public class SwipeMenuFactory implements SwipeMenuCreator {
    public final CartShopAdapter shop;

    public SwipeMenuFactory(CartShopAdapter cartShopAdapter) {
        this.shop = cartShopAdapter;
    }

    @Override
    public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
        // The width comes from the item_height dimension and is read on every menu build.
        int width = shop.fragment.getResources().getDimensionPixelSize(R.dimen.item_height);

        SwipeMenuItem addItem = new SwipeMenuItem(shop.fragment.getContext())
                .setBackground(R.drawable.selector_gray)
                .setText("移入\n收藏夹")
                .setTextColor(Color.WHITE)
                .setTextSize(14)
                .setTextColor(shop.fragment.getResources().getColor(R.color.white))
                .setWidth(width)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        rightMenu.addMenuItem(addItem); // 添加一个按钮到右侧菜单。

        SwipeMenuItem deleteItem = new SwipeMenuItem(shop.fragment.getContext())
                .setBackground(R.drawable.selector_red)
                .setText("删除")
                .setTextColor(Color.WHITE)
                .setTextSize(14)
                .setTextColor(shop.fragment.getResources().getColor(R.color.white))
                .setWidth(width)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Nothing is added to leftMenu, so swiping the other way shows no buttons.
        rightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧菜单。
    }
}
