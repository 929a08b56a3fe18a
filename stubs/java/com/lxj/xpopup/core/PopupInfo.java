/* Stand-in for XPopup 1.x (com.lxj:xpopup, not served by any registry): the options the XPopup
 * builder collects for one popup. */
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public View atView;
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    public boolean autoDismiss = true;
    public XPopupCallback xPopupCallback;
}
