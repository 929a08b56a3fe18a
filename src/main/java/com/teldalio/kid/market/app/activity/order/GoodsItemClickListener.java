/*
 * Opens the goods detail screen for a tapped product row, passing the product's mat id and title
 * with the activity as the starting context. The tapped item is read from the child adapter handed
 * to the callback, not from the parent.
 */
package com.teldalio.kid.market.app.activity.order;

import android.view.View;

import com.teldalio.kid.market.app.activity.goods.GoodsDetailActivity;
import com.teldalio.kid.market.app.entity.OrderDetailModelNewVersion;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class GoodsItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final OrderDetailAdapter adapter;

    public GoodsItemClickListener(OrderDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter2, View view, int position) {
        // A null item is skipped, so no screen opens.
        OrderDetailModelNewVersion.ProductListBean productListBean= (OrderDetailModelNewVersion.ProductListBean) adapter2.getItem(position);
        if (productListBean!=null){
            GoodsDetailActivity.start(adapter.activity,productListBean.getMatId(),productListBean.getTitle());
        }
    }
}
