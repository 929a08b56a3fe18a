/* Stand-in for XPopup 1.x (com.lxj:xpopup, not served by any registry): a popup centred in the
 * window (see BasePopupView). */
package com.lxj.xpopup.core;

import android.content.Context;

import androidx.annotation.NonNull;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(@NonNull Context context) {
        super(context);
    }
}
