/*
 * Wraps a Retrofit request that subclasses build in createCall, to be sent either behind an XPopup
 * APIResponsePopupView or directly. Both constructors build the popup up front. The popup's own
 * createCall delegates back to this object, so both paths build the request the same way. show
 * chooses the path. ApiCallback turns an ApiResult reply into success, a failure toast, or a jump
 * to login when the status is 401.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lxj.xpopup.XPopup;
import com.teldalio.kid.market.app.MyApplication;
import com.teldalio.kid.market.app.activity.account.LoginActivity;
import com.teldalio.kid.market.app.api.ApiErrorResult;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.utils.popuwindow.APIResponsePopupView;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ApiRequestDialog<T> {

    public Context context;
    public Callback<T> callback;

    public XPopup popup;

    public ApiRequestDialog(Context context, String tipMessage, Callback<T> callback) {
        this.context = context;
        this.callback = callback;

        // A null or empty tipMessage uses the popup constructor without a message, just as the
        // two-argument constructor does.
        if (TextUtils.isEmpty(tipMessage)) {
            popup = XPopup.get(context)
                    .asCustom(new APIResponsePopupView<T>(context, callback) {
                        @Override
                        public Call<T> createCall() {
                            return ApiRequestDialog.this.createCall();
                        }
                    });
        } else {
            popup = XPopup.get(context)
                    .asCustom(new APIResponsePopupView<T>(context, tipMessage, callback) {
                        @Override
                        public Call<T> createCall() {
                            return ApiRequestDialog.this.createCall();
                        }
                    });
        }
    }

    public ApiRequestDialog(Context context, Callback<T> callback) {
        this.context = context;
        this.callback = callback;

        popup = XPopup.get(context)
                .asCustom(new APIResponsePopupView<T>(context, callback) {
                    @Override
                    public Call<T> createCall() {
                        return ApiRequestDialog.this.createCall();
                    }
                });
    }

    public void show() {
        // shouldShowPopup returns false for every context, so show enqueues a freshly created call
        // with the stored callback.
        if (shouldShowPopup(context)) {
            popup.show();
        } else {
            createCall().enqueue(callback);
        }
    }

    private boolean shouldShowPopup(Context context) {
        return false;
    }

    /**
     * 创建 Retrofit 的 Call 对象
     */
    public abstract Call<T> createCall();

    /**
     * Base callback for endpoints that wrap their data in ApiResult. Subclasses implement success
     * and may override onFailure, whose default shows the message as a toast.
     */
    public abstract static class ApiCallback<T> implements Callback<ApiResult<T>> {

        public abstract void success(ApiResult<T> result);

        @Override
        public void onResponse(Call<ApiResult<T>> call, Response<ApiResult<T>> response) {
            ApiResult<T> result = response.body();

            // A null body means a non-success HTTP reply. The error body is parsed as
            // ApiErrorResult JSON to get the server's message. If reading or parsing fails, or
            // parsing yields null, the HTTP reason phrase is used instead.
            if (result == null) {
                try {
                    String str = response.errorBody().string();
                    ApiErrorResult apiErrorResult = new Gson().fromJson(str, ApiErrorResult.class);
                    if (apiErrorResult != null) {
                        onFailure(call, new Exception(apiErrorResult.getMessage()));
                        // onFailure runs before the 401 check. So an expired-token reply shows the
                        // failure toast, then the expiry toast, and then opens LoginActivity from
                        // the application context.
                        if (apiErrorResult.getStatus() == 401) {
                            ToastUtils.showLong("您的账号登入令牌过期，请重新登入！");
                            LoginActivity.start(MyApplication.getApplication(), LoginActivity.TYPE_MAIN);
                        }
                    } else {
                        onFailure(call, new Exception(response.message()));
                    }
                } catch (IOException | JsonParseException e) {
                    onFailure(call, new Exception(response.message()));
                }
                return;
            }

            // Either flag counts as success, so a body with success false but code 200 still
            // reaches success().
            if (result.success || result.code == 200) {
                success(result);
            } else {
                onFailure(call, new Exception(result.message));
                // This toast is shown even if a subclass overrides onFailure.
                ToastUtils.showLong(result.message);
            }
        }

        @Override
        public void onFailure(Call<ApiResult<T>> call, Throwable t) {
            ToastUtils.showLong(t.getMessage());
        }
    }
}
