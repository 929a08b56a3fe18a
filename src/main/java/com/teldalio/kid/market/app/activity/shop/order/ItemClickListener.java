/*
 * Reacts to a tap on a customer row by building a confirmation popup that names the customer and
 * mobile, storing it on ShopOrderActivity through setDialog and showing it. ConfirmClickListener
 * receives this listener and the tapped record, and reads the popup field back from here.
 */
package com.teldalio.kid.market.app.activity.shop.order;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.teldalio.kid.market.app.entity.BillingModel;
import com.teldalio.kid.market.app.utils.popuwindow.ShopOrderZhePop;

public class ItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    
    public final ShopOrderActivity activity;
    public ShopOrderZhePop popup;
    
    public ItemClickListener(ShopOrderActivity shopOrderActivity) {
        this.activity = shopOrderActivity;
    }
    
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        BillingModel billingModel = (BillingModel) adapter.getItem(position);
        // A position with no item does nothing.
        if (billingModel != null) {
            popup = new ShopOrderZhePop(activity, "确定选择客户" + billingModel.getfCustomerName()
                    + "\n" + billingModel.getfMobile() + "下单么？", "取消", "确定", new ConfirmClickListener(this, billingModel));
            ShopOrderActivity.setDialog(activity, XPopup.get(activity).asCustom(popup));
            ShopOrderActivity.getDialog(activity).show();
        }
    }
}
