/*
 * Toggles a brand group's check box and pushes the new state onto every item in the group; for
 * example, an unselected group with 3 items becomes selected along with all 3. It then posts to
 * the fragment handler, whose recomputation sets the group flag from the items again, refreshes
 * the list and recomputes the totals.
 */
package com.teldalio.kid.market.app.activity.reserve;

import android.view.View;

import com.teldalio.kid.market.app.entity.CartModelNewVersion;

import java.util.List;

public class VersionCheckClickListener implements View.OnClickListener {

    private final CartVersionAdapter versionAdapter;
    private final CartModelNewVersion version;
    private final List carts;

    public VersionCheckClickListener(CartVersionAdapter versionAdapter, CartModelNewVersion item, List carts) {
        this.versionAdapter = versionAdapter;
        this.version = item;
        this.carts = carts;
    }

    @Override
    public void onClick(View v) {
        if (version.isSelected()) {
            version.setSelected(false);
            if (carts != null && carts.size() > 0) {
                for (CartModelNewVersion.CartsBean c : (List<CartModelNewVersion.CartsBean>)carts) {
                    c.setSelected(false);
                }
            }
        } else {
            version.setSelected(true);
            if (carts != null && carts.size() > 0) {
                for (CartModelNewVersion.CartsBean c : (List<CartModelNewVersion.CartsBean>)carts) {
                    c.setSelected(true);
                }
            }
        }
        versionAdapter.fragment.handler.sendEmptyMessage(1);
        versionAdapter.notifyDataSetChanged();
        versionAdapter.fragment.updateTotals();
    }

}
