/*
 * Handles taps on a goods item's check box or its surrounding layout in a group's nested list. It
 * flips that item's selection and sets the group flag from whether all items are now selected:
 * with 3 items and 2 selected the group is unselected, and selecting the third makes it selected.
 * It then posts to the fragment handler, refreshes the outer list and recomputes totals. Other
 * child views are ignored.
 */
package com.teldalio.kid.market.app.activity.reserve;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.entity.CartModelNewVersion;

import java.util.List;

public class ChildItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    private final CartVersionAdapter versionAdapter;
    private final List carts;
    private final CartModelNewVersion version;

    public ChildItemClickListener(CartVersionAdapter versionAdapter, List carts, CartModelNewVersion item) {
        this.versionAdapter = versionAdapter;
        this.carts = carts;
        this.version = item;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        final CartModelNewVersion.CartsBean b = (CartModelNewVersion.CartsBean) carts.get(position);
        switch (view.getId()) {
            case R.id.check_box:
            case R.id.ll_check_box:
                b.setSelected(!b.isSelected());

                int selected = 0;
                for (CartModelNewVersion.CartsBean ss : (List<CartModelNewVersion.CartsBean>)carts) {
                    if (ss.isSelected()) {
                        selected++;
                    }
                }

                if (selected == carts.size()) {
                    version.setSelected(true);
                } else {
                    version.setSelected(false);
                }

                versionAdapter.fragment.handler.sendEmptyMessage(1);
                versionAdapter.notifyDataSetChanged();
                versionAdapter.fragment.updateTotals();

                break;
        }
    }

}
