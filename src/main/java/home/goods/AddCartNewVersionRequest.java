package home.goods;

import android.content.Context;

import com.teldalio.kid.market.app.api.ApiResult;

import app.util.ApiRequestDialog;

import app.remote.ApiClient;

import dq.b_2;
import dq.d_2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rb.e_2;

/**
 * Request whose JSON body is the new-style model held by the popup callback, sent as
 * application/json.
 */
public class AddCartNewVersionRequest
        extends ApiRequestDialog<ApiResult<String>> {

    public final CartPopupCallback popupCallback;

    public AddCartNewVersionRequest(CartPopupCallback popupCallback, Context context, d_2 callback) {
        super(context, callback);
        this.popupCallback = popupCallback;
    }

    @Override
    public b_2<ApiResult<String>> createCall() {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                new e_2().toJson(popupCallback.version));
        return ApiClient.get().appNetService().addCartNewVersion(requestBody);
    }
}
