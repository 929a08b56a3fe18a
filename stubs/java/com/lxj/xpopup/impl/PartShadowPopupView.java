/* Stand-in for XPopup 1.x (com.lxj:xpopup, not served by any registry): a full-width popup that
 * drops down under the view given to XPopup.atView (see BasePopupView). */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;

public class PartShadowPopupView extends BasePopupView {
    public PartShadowPopupView(@NonNull Context context) {
        super(context);
    }

    /**
     * Here the shadow dims the whole window; XPopup's shades only the area below atView.
     */
    @Override
    protected FrameLayout.LayoutParams getPopupLayoutParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (popupInfo.atView != null) {
            int[] at = new int[2];
            popupInfo.atView.getLocationOnScreen(at);
            params.topMargin = at[1] + popupInfo.atView.getHeight();
        }
        return params;
    }
}
