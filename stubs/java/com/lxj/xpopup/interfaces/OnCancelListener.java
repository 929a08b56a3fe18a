/* Stand-in for XPopup 1.x (com.lxj:xpopup, not served by any registry): the cancel button of XPopup.asConfirm
 * was pressed. */
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
