package home.goods;

import com.teldalio.kid.market.app.entity.AddCartModelNewVersion;

import popup.LoadingDialog;

import listener.PopupListener;

/**
 * Sends the request only once the loading popup is shown; when it closes, the shared cart popup
 * closes too.
 */
public class CartPopupCallback implements PopupListener {

    public final CartPopClickListener clickListener;
    public final LoadingDialog dialog;
    public final AddCartModelNewVersion version;

    public CartPopupCallback(CartPopClickListener clickListener, LoadingDialog dialog, AddCartModelNewVersion version) {
        this.clickListener = clickListener;
        this.dialog = dialog;
        this.version = version;
    }

    @Override
    public void onDismiss() {
        GoodsCartPopups.getCartPopup().dismiss();
    }

    @Override
    public void onShow() {
        new AddCartNewVersionRequest(this, clickListener.context, new AddCartCallback(this)).show();
    }
}
