/*
 * Opens the pay-success screen from the application context, passing the popup's order ID, this
 * callback's order ID and the popup's payType; TestPayCallback posts it after a test payment
 * succeeds.
 */
package com.teldalio.kid.market.app.utils.popuwindow;

import com.teldalio.kid.market.app.MyApplication;
import com.teldalio.kid.market.app.activity.goods.PaySucceedActivity;

public class PaySuccessRunnable implements Runnable {
    public final TestPayCallback callback;

    public PaySuccessRunnable(TestPayCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        PaySucceedActivity.actionStart(MyApplication.getApplication().getBaseContext(), callback.popPay.orderId, callback.orderId, callback.popPay.payType);
    }
};
