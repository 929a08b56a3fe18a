/*
 * Builds the network call for the new-version cart endpoint. createCall serializes the
 * AddCartModelNewVersion held by the given CartPopupCallback to JSON with Gson and posts it as an
 * application/json body. The callback passed to the constructor is handed to the ApiRequestDialog
 * superclass unchanged.
 */
package home.goods;

import android.content.Context;

import com.teldalio.kid.market.app.api.ApiResult;

import app.util.ApiRequestDialog;

import app.remote.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.google.gson.Gson;

public class AddCartNewVersionRequest
        extends ApiRequestDialog<ApiResult<String>> {

    public final CartPopupCallback popupCallback;

    public AddCartNewVersionRequest(CartPopupCallback popupCallback, Context context, Callback callback) {
        super(context, callback);
        this.popupCallback = popupCallback;
    }

    @Override
    public Call<ApiResult<String>> createCall() {
        // The model is read when the call is created, so changes made to it before then are
        // included in the request.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                new Gson().toJson(popupCallback.version));
        return ApiClient.get().appNetService().addCartNewVersion(requestBody);
    }
}
