/*
 * Handles the reply to the test-payment request started from PopPay. A network failure or a null
 * body shows an error toast, and a rejected result shows the server's message. On success it shows
 * a toast, posts PaySuccessRunnable to the popup's handler and, for PAY_FROM_ACTIVITY, finishes
 * the host Activity.
 */
package com.teldalio.kid.market.app.utils.popuwindow;

import android.app.Activity;

import com.teldalio.kid.market.app.api.ApiResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.blankj.utilcode.util.ToastUtils;

public class TestPayCallback implements Callback<ApiResult> {
    public final PopPay popPay;
    public final String orderId;

    public TestPayCallback(PopPay popPay, String orderId) {
        this.popPay = popPay;
        this.orderId = orderId;
    }

    @Override
    public void onFailure(Call<ApiResult> call, Throwable t) {
        ToastUtils.showShort("接口发生错误："+t.getMessage());
    }

    @Override
    public void onResponse(Call<ApiResult> call, Response<ApiResult> response) {
        ApiResult result = response.body();

        // A non-2xx status leaves the body null; report it and stop.
        if (result == null) {
            ToastUtils.showShort("接口发生错误："+response.code());
            return;
        }
        if (result.success) {
            ToastUtils.showLong("支付成功");
            // Posting to popPay.handler runs the success-screen launch on that handler's looper
            // after this callback has returned.
            popPay.handler.post(new PaySuccessRunnable(TestPayCallback.this));
            if (popPay.payType==PopPay.PAY_FROM_ACTIVITY){
                ((Activity) popPay.getContext()).finish();
            }
        } else {
            ToastUtils.showLong(result.message);
        }
    }
}
