/*
 * Handles the confirm tap in the payment confirmation popup by opening the PopPay popup. Order id,
 * order code and actual price are read from the wrapped ConfirmPayClickListener.
 */
package com.teldalio.kid.market.app.activity.order;

import android.view.View;

import com.teldalio.kid.market.app.utils.popuwindow.PopPay;

import com.lxj.xpopup.XPopup;

public class PopPayClickListener implements View.OnClickListener {
    public final ConfirmPayClickListener confirmPayClickListener;

    public PopPayClickListener(ConfirmPayClickListener confirmPayClickListener) {

        this.confirmPayClickListener = confirmPayClickListener;
    }

    @Override
    public void onClick(View view) {
        // The price is passed as text through String.valueOf, alongside the order id and code.
        XPopup.get(confirmPayClickListener.fragment.getActivity())
                .asCustom(new PopPay(confirmPayClickListener.fragment.getActivity(), confirmPayClickListener.fOrderID,
                        confirmPayClickListener.item.getFOrderCode(),
                        String.valueOf(confirmPayClickListener.item.getActualPrice()), 2))
                .show();
    }
}
