/*
 * Handles a tap on a brand's checkbox by flipping the brand's own flag and copying the new value
 * to all its color groups and to the beans of its carts list. It then redraws the brand rows,
 * recomputes the subtotal and posts to the fragment handler so that select-all is re-derived
 * afterwards.
 */
package com.teldalio.kid.market.app.activity.reserve;

import android.view.View;

import com.teldalio.kid.market.app.entity.CartModelNewVersion;

import java.util.List;

public class SelectShopListener implements View.OnClickListener {

    public final CartShopAdapter shop;
    public final CartModelNewVersion version;
    /**
     * These are raw lists, so each loop casts its elements back to the type the constructor took.
     */
    public final List models;
    public final List carts;

    public SelectShopListener(CartShopAdapter cartShopAdapter, CartModelNewVersion item, List<CartModelNewVersion.CartModelColorsListModel> models, List<CartModelNewVersion.CartsBean> cartsBeans) {
        this.shop = cartShopAdapter;
        this.version = item;
        this.models = models;
        this.carts = cartsBeans;
    }

    @Override
    public void onClick(View v) {
        //是否全部选中
        if (version.isSelected()) {
            version.setSelected(false);
            //全部取消选中
            if (models != null && models.size() > 0) {
                for (Object m : models) {
                    ((CartModelNewVersion.CartModelColorsListModel) m).setSelected(false);
                }
            }
            if (carts != null && carts.size() > 0) {
                for (Object m : carts) {
                    ((CartModelNewVersion.CartsBean) m).setSelected(false);
                }
            }
        } else {
            version.setSelected(true);
            if (models != null && models.size() > 0) {
                for (Object m : models) {
                    ((CartModelNewVersion.CartModelColorsListModel) m).setSelected(true);
                }
            }
            if (carts != null && carts.size() > 0) {
                for (Object m : carts) {
                    ((CartModelNewVersion.CartsBean) m).setSelected(true);
                }
            }
        }

        //通过handler 刷新购物车总选中状态
        shop.fragment.handler.sendEmptyMessage(1);
        shop.notifyDataSetChanged();
        CartFragmentNewVersion.refreshTotalStatic(shop.fragment);
    }


}
