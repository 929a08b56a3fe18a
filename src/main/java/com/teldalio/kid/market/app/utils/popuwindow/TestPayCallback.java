package com.teldalio.kid.market.app.utils.popuwindow;

import android.app.Activity;

import com.teldalio.kid.market.app.api.ApiResult;

import dq.b_2;
import dq.d_2;
import dq.l_2;

import k6.o0_2;

/**
 * Handles the response from the test-payment request.
 */
public class TestPayCallback implements d_2<ApiResult> {
    public final PopPay popPay;
    public final String orderId;

    public TestPayCallback(PopPay popPay, String orderId) {
        this.popPay = popPay;
        this.orderId = orderId;
    }

    @Override
    public void onFailure(b_2<ApiResult> call, Throwable t) {
        o0_2.showShort("接口发生错误："+t.getMessage());
    }

    @Override
    public void onResponse(b_2<ApiResult> call, l_2<ApiResult> response) {
        ApiResult result = response.body();

        // Assumes a non-null body; a null body throws here.
        if (result.success) {
            o0_2.showLong("支付成功");
            popPay.handler.post(new PaySuccessRunnable(TestPayCallback.this));
            // Matches the real payment path: only activity-started payments close the host
            // Activity.
            if (popPay.payType==PopPay.PAY_FROM_ACTIVITY){
                ((Activity) popPay.getContext()).finish();
            }
        } else {
            o0_2.showLong(result.message);
        }
    }
}
