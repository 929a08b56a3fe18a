/*
 * Supplies the Retrofit call that ApiRequestDialog runs for the logistics submit. It serialises
 * the parameters built by ExpressSubmitClickListener into a JSON request body.
 */
package com.teldalio.kid.market.app.activity.order;

import android.content.Context;

import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.entity.SendBackGoodsParames;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.google.gson.Gson;

import app.util.ApiRequestDialog;

import app.remote.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;

public class SubmitRequest extends ApiRequestDialog<ApiResult> {
    private final SendBackGoodsParames parames;
    private final ExpressSubmitClickListener listener;

    public SubmitRequest(ExpressSubmitClickListener listener, Context context, Callback callback, SendBackGoodsParames parames) {
        super(context, callback);
        this.listener = listener;
        this.parames = parames;
    }

    @Override
    public Call<ApiResult> createCall() {
        // Gson serialises the whole parames object when createCall runs, so the body reflects the
        // object's fields at that moment. It is sent with the content type application/json.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(parames));
        return ApiClient.get().appNetService().addAfterSellServiceLogistics(requestBody);
    }
}
