/*
 * Handles the result of the new-version cart request. Every outcome first dismisses the loading
 * popup held by the CartPopupCallback, then reports with a toast. A body with success set also
 * posts a CartRefreshEvent on the default EventBus. A null body, such as one from a non-2xx
 * response, only closes the popup.
 */
package home.goods;

import com.teldalio.kid.market.app.api.ApiResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.blankj.utilcode.util.ToastUtils;

import app.event.CartRefreshEvent;

import org.greenrobot.eventbus.EventBus;

public class AddCartCallback implements Callback<ApiResult<String>> {

    /**
     * Supplies the loading popup (its dialog field) that must be closed when the request ends,
     * whatever the result.
     */
    public final CartPopupCallback popupCallback;

    public AddCartCallback(CartPopupCallback popupCallback) {
        this.popupCallback = popupCallback;
    }

    @Override
    public void onFailure(Call<ApiResult<String>> call, Throwable t) {
        popupCallback.dialog.dismiss();
        ToastUtils.showLong(t.getMessage());
    }

    @Override
    public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
        popupCallback.dialog.dismiss();
        ApiResult<String> origin = response.body();
        if (origin != null) {
            if (origin.success) {
                EventBus.getDefault().post(new CartRefreshEvent());
                ToastUtils.showShort("批发成功，商品在批发等您~");
            } else {
                ToastUtils.showShort(origin.message);
            }
        }
    }
}
