/*
 * Turns a tap on an order's pay button into a payment confirmation popup showing that order's
 * actual price and order code with a fixed payment-method label. The popup's confirm action is a
 * PopPayClickListener wrapping this listener.
 */
package com.teldalio.kid.market.app.activity.order;

import android.view.View;

import com.teldalio.kid.market.app.activity.order.popupwindow.Comfirm2PayPopupView;
import com.teldalio.kid.market.app.entity.OrderListModelNewVersion;

import com.lxj.xpopup.XPopup;

public class ConfirmPayClickListener implements View.OnClickListener {
    /**
     * Fragment, item and order id are public so PopPayClickListener can read them when the next
     * popup opens.
     */
    public final OrderFragment fragment;
    public final OrderListModelNewVersion item;
    public final String fOrderID;

    public ConfirmPayClickListener(OrderFragment fragment, OrderListModelNewVersion item, String fOrderID) {

        this.fragment = fragment;
        this.item = item;
        this.fOrderID = fOrderID;
    }

    @Override
    public void onClick(View v) {
        XPopup.get(fragment.getActivity())
                .asCustom(new Comfirm2PayPopupView(fragment.getActivity(), item.getActualPrice(), item.getFOrderCode(), "", "支付宝", new PopPayClickListener(this)))
                .show();
    }
}
