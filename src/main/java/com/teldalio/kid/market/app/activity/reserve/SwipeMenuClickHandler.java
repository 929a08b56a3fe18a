/*
 * Handles taps on a goods row's swipe menu within one group. The menu is closed first; then, on
 * the right-side menu, the first entry adds the item's goods to favorites and the other asks for
 * delete confirmation. The popup is stored in the fragment's pendingDialog so
 * DeleteConfirmListener can close it. position indexes this group's carts list.
 */
package com.teldalio.kid.market.app.activity.reserve;

import com.lxj.xpopup.XPopup;
import com.teldalio.kid.market.app.entity.CartModelNewVersion;
import com.teldalio.kid.market.app.utils.popuwindow.CenterTwoBtnPop;

import java.util.List;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;

public class SwipeMenuClickHandler implements SwipeMenuItemClickListener{

    final CartVersionAdapter versionAdapter;
    /**
     * Read by DeleteConfirmListener to pick the deleted item and count the group's items.
     */
    final List carts;

    public SwipeMenuClickHandler(CartVersionAdapter versionAdapter, List carts) {
        this.versionAdapter = versionAdapter;
        this.carts = carts;
    }

    @Override
    public void onItemClick(SwipeMenuBridge closeable, int position) {
        closeable.closeMenu();

        int direction = closeable.getDirection();
        int menuPosition = closeable.getPosition();
        // -1: menu on the right side of the item
        if (direction == -1) {
            if (menuPosition == 0) {
                versionAdapter.fragment.addToFavorites(((CartModelNewVersion.CartsBean)carts.get(position)).getFMatID());
            } else {
                versionAdapter.fragment.pendingDialog = XPopup.get(versionAdapter.fragment.getContext())
                        .asCustom(new CenterTwoBtnPop(versionAdapter.fragment.getContext(), "确认删除改商品吗？", new DeleteConfirmListener(this, position)));
                versionAdapter.fragment.pendingDialog.show();
            }
        }
    }

}
