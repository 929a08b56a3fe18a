/* Stand-in for XPopup 1.x (com.lxj:xpopup, not served by any registry): told when a popup has
 * been shown and when it has gone. */
package com.lxj.xpopup.interfaces;

public interface XPopupCallback {
    void onShow();

    void onDismiss();
}
