/*
 * Ties the loading popup to the new-version cart request. When the popup shows, onShow starts an
 * AddCartNewVersionRequest for the stored model with an AddCartCallback built on this object. When
 * that callback dismisses the popup, onDismiss also closes the shared cart popup, so both close on
 * success and on failure.
 */
package home.goods;

import com.teldalio.kid.market.app.entity.AddCartModelNewVersion;

import com.lxj.xpopup.XPopup;

import com.lxj.xpopup.interfaces.XPopupCallback;

public class CartPopupCallback implements XPopupCallback {

    public final CartPopClickListener clickListener;
    public final XPopup dialog;
    public final AddCartModelNewVersion version;

    public CartPopupCallback(CartPopClickListener clickListener, XPopup dialog, AddCartModelNewVersion version) {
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
        // The request is started only after the popup is visible, so the dialog that
        // AddCartCallback later dismisses is already showing.
        new AddCartNewVersionRequest(this, clickListener.context, new AddCartCallback(this)).show();
    }
}
