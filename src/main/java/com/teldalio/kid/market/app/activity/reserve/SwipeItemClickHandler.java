/*
 * Acts on the swipe buttons of one brand's color rows, using the models list captured when that
 * brand was bound. Only the right menu is handled: button 0 collects the row's goods, and any
 * other button asks for delete confirmation.
 */
package com.teldalio.kid.market.app.activity.reserve;

import com.teldalio.kid.market.app.entity.CartModelNewVersion;
import com.teldalio.kid.market.app.utils.popuwindow.CenterTwoBtnPop;

import com.lxj.xpopup.XPopup;

import java.util.List;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;

public class SwipeItemClickHandler implements SwipeMenuItemClickListener {
    public final CartShopAdapter shop;
    public final List models;

    public SwipeItemClickHandler(CartShopAdapter cartShopAdapter, List<CartModelNewVersion.CartModelColorsListModel> models) {
        this.shop = cartShopAdapter;
        this.models = models;
    }

    @Override
    public void onItemClick(SwipeMenuBridge closeable, int adapterPosition) {
        // The menu is closed first so the row slides back before any dialog shows.
        closeable.closeMenu();
        // 左侧还是右侧菜单：
        int direction = closeable.getDirection();
        // 菜单在Item中的Position：
        int menuPosition = closeable.getPosition();
        menuPosition = closeable.getPosition();
        // 右侧菜单
        if (direction == -1) {
            // 第一个按钮移入收藏夹，其余为删除
            if (menuPosition == 0) {
                // adapterPosition indexes the same models list the color adapter shows, and the
                // goods ID comes from the row's first bean.
                CartFragmentNewVersion.addToCollectStatic(shop.fragment, ((CartModelNewVersion.CartModelColorsListModel)models.get(adapterPosition)).getCartsBeans().get(0).getFMatID());
            } else {
                // The dialog is stored as the fragment's confirmDialog and shown from there.
                CartFragmentNewVersion.setConfirmDialog(shop.fragment, XPopup.get(shop.fragment.getContext())
                        .asCustom(new CenterTwoBtnPop(shop.fragment.getContext(), "确认删除改商品吗？", new ColorDeleteConfirmListener(this, adapterPosition))));
                CartFragmentNewVersion.getConfirmDialog(shop.fragment).show();
            }
        }
    }

}
