/* Stand-in for XPopup 1.x (com.lxj:xpopup, not served by any registry): the builder
 * XPopup.get(context) picks the popup (a custom BasePopupView, a confirm dialog, a loading spinner
 * or a list attached to a view), collects its options and shows or dismisses it. */
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.AttachListPopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class XPopup {
    private final Context context;
    private final PopupInfo popupInfo = new PopupInfo();
    private BasePopupView popupView;

    private XPopup(Context context) {
        this.context = context;
    }

    public static XPopup get(Context context) {
        return new XPopup(context);
    }

    public XPopup asCustom(BasePopupView popupView) {
        this.popupView = popupView;
        popupView.popupInfo = popupInfo;
        return this;
    }

    public XPopup asConfirm(String title, String content, @Nullable OnConfirmListener confirmListener,
                            @Nullable OnCancelListener cancelListener) {
        return asCustom(new ConfirmPopupView(context, title, content, confirmListener, cancelListener));
    }

    public XPopup asLoading() {
        return asCustom(new LoadingPopupView(context));
    }

    public XPopup asAttachList(String[] data, @Nullable int[] iconIds,
                               @Nullable OnSelectListener selectListener) {
        return asCustom(new AttachListPopupView(context, data, iconIds, selectListener));
    }

    /** The view an attached popup sits under. */
    public XPopup atView(View view) {
        popupInfo.atView = view;
        return this;
    }

    /** Whether a button or item tap in the built-in popups also closes them (default true). */
    public XPopup autoDismiss(boolean autoDismiss) {
        popupInfo.autoDismiss = autoDismiss;
        return this;
    }

    public XPopup dismissOnBackPressed(boolean dismiss) {
        popupInfo.dismissOnBackPressed = dismiss;
        return this;
    }

    public XPopup dismissOnTouchOutside(boolean dismiss) {
        popupInfo.dismissOnTouchOutside = dismiss;
        return this;
    }

    public XPopup setPopupCallback(XPopupCallback callback) {
        popupInfo.xPopupCallback = callback;
        return this;
    }

    public void show() {
        if (popupView == null) {
            throw new IllegalStateException("choose a popup (asCustom, asConfirm, ...) before show()");
        }
        popupView.show();
    }

    public void dismiss() {
        if (popupView != null) {
            popupView.dismiss();
        }
    }
}
