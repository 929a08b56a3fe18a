/*
 * Retrofit callback for the logistics submit. A transport failure, or a reply whose ApiResult is
 * unsuccessful, shows its message as a toast. On success it either opens OrderActivity or finishes
 * the page, depending on the listener's booleanExtra.
 */
package com.teldalio.kid.market.app.activity.order;

import android.content.Intent;

import com.teldalio.kid.market.app.api.ApiResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.blankj.utilcode.util.ToastUtils;

public class SubmitCallback implements Callback<ApiResult> {
    /**
     * Gives access to the submitting activity and to the flag captured from the page's intent.
     */
    private final ExpressSubmitClickListener listener;

    public SubmitCallback(ExpressSubmitClickListener listener) {
        this.listener = listener;
    }


    @Override
    public void onFailure(Call<ApiResult> call, Throwable throwable) {
        ToastUtils.showLong(throwable.getMessage());
    }

    @Override
    public void onResponse(Call<ApiResult> call, Response<ApiResult> response) {
        ApiResult body = response.body();
        // Error statuses carry no parsed ApiResult, so only the status message is shown for them.
        if (body == null) {
            ToastUtils.showLong(response.message());
            return;
        }
        if (body.success) {
            // True opens OrderActivity over the page without finishing it; false just closes the
            // page.
            if (listener.booleanExtra) {
                //填写物流后的跳转
                Intent starter = new Intent(listener.activity, OrderActivity.class);
                listener.activity.startActivity(starter);
            } else {
                listener.activity.finish();
            }


        } else {
            ToastUtils.showLong(body.message);
        }
    }
}
