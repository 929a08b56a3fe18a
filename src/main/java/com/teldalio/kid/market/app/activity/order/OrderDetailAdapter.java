/*
 * Binds each brand card of the detail list: the brand name, the prefixed order number, a copy
 * button and a nested list of that brand's products. The order number comes from the activity's
 * orderDetail, so every card shows the same serial and that field must be set before binding. Each
 * bind creates a fresh GoodsItemAdapter over the group's product list and wires a
 * GoodsItemClickListener. The nested RecyclerView's layout manager and spacing decoration are
 * added only on the first bind of a recycled view holder.
 */
package com.teldalio.kid.market.app.activity.order;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.teldalio.kid.market.app.R;

import app.cart.decoration.LeftRightBottomSpaceDecoration;

import app.util.DpUtils;
import app.util.OrderNumberUtils;

public class OrderDetailAdapter extends BaseQuickAdapter<OrderStatusDetailDataActivity.OrderGroup,BaseViewHolder> {
    public final OrderStatusDetailDataActivity  activity;

    public OrderDetailAdapter(OrderStatusDetailDataActivity activity,int layoutResId) {
        super(layoutResId);
        this.activity=activity;

    }

    // Gives the copy listener access to the adapter's context
    public static Context contextOf(OrderDetailAdapter adapter) {
        return adapter.mContext;
    }

    @Override
    public void convert(BaseViewHolder helper, OrderStatusDetailDataActivity.OrderGroup item) {
        // True shows the order info block.
        helper.setGone(R.id.ll_order_info,true);
        helper.setText(R.id.tv_brand,item.brand);

        // OrderNumberUtils picks the prefix from the serial itself, and the prefix is prepended to
        // that serial.
        helper.setText(R.id.tv_order_id,String.format(OrderNumberUtils.getOrderIdPrefix(activity.orderDetail.getOrderSerial())+"%s",activity.orderDetail.getOrderSerial()));

        helper.getView(R.id.tv_copy).setOnClickListener(new CopyOrderClickListener(this));

        RecyclerView recyclerView=helper.getView(R.id.recycler_view);
        List products = item.products;
        // View holders are recycled, so convert runs again on the same nested RecyclerView; a
        // recycled holder keeps its manager.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        }
        // Without this check each rebind would add another decoration and stack the 10 dp spacing.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new LeftRightBottomSpaceDecoration(DpUtils.dipToPixel(mContext, 10.0F)));
        }
        // A new child adapter per bind, so a recycled card never keeps a previous group's
        // products.
        GoodsItemAdapter  childAdaper=new GoodsItemAdapter(this,R.layout.item_order_detail_goods_new_version,products);
        childAdaper.setOnItemClickListener(new GoodsItemClickListener(this));
        recyclerView.setAdapter(childAdaper);

    }
}
