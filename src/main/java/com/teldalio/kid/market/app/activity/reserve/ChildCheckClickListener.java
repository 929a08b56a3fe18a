/*
 * Toggles one item's selection when its check view is clicked, then refreshes the nested list and
 * the totals at once and posts to the fragment's handler, which afterwards re-derives the group
 * and select-all check marks from the items.
 */
package com.teldalio.kid.market.app.activity.reserve;

import android.view.View;

import com.teldalio.kid.market.app.entity.CartModelNewVersion;

public class ChildCheckClickListener implements View.OnClickListener {

    private final ChildGoodsAdapter childAdapter;
    private final CartModelNewVersion.CartsBean bean;

    public ChildCheckClickListener(ChildGoodsAdapter childAdapter, CartModelNewVersion.CartsBean item) {
        this.childAdapter = childAdapter;
        this.bean = item;
    }

    @Override
    public void onClick(View v) {
        if (bean.isSelected()) {
            bean.setSelected(false);
        } else {
            bean.setSelected(true);
        }
        childAdapter.versionAdapter.fragment.handler.sendEmptyMessage(1);
        childAdapter.notifyDataSetChanged();
        childAdapter.versionAdapter.fragment.updateTotals();
    }

}
