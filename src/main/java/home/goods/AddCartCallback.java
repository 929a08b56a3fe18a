package home.goods;

import com.teldalio.kid.market.app.api.ApiResult;

import dq.b_2;
import dq.d_2;
import dq.l_2;

import util.ToastUtils;

import event.CartUpdateEvent;

import vn.c_2;

/**
 * Reply handler for the new-style cart request; it closes the loading popup that the request was
 * sent under.
 */
public class AddCartCallback implements d_2<ApiResult<String>> {

    public final CartPopupCallback popupCallback;

    public AddCartCallback(CartPopupCallback popupCallback) {
        this.popupCallback = popupCallback;
    }

    @Override
    public void onFailure(b_2<ApiResult<String>> call, Throwable t) {
        ToastUtils.showLong(t.getMessage());
    }

    @Override
    public void onResponse(b_2<ApiResult<String>> call, l_2<ApiResult<String>> response) {
        // Dismissed before the body is read, so it closes on every response, including an error
        // body.
        popupCallback.dialog.dismiss();
        ApiResult<String> origin = response.body();
        if (origin != null) {
            if (origin.success) {
                c_2.getDefault().post(new CartUpdateEvent());
                ToastUtils.showShort("批发成功，商品在批发等您~");
            } else {
                ToastUtils.showShort(origin.message);
            }
        }
    }
}
