/* Stand-in for XPopup 1.x (com.lxj:xpopup, not served by any registry): the spinner XPopup.asLoading
 * shows until it is dismissed. Built in code, no resources. */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

public class LoadingPopupView extends CenterPopupView {
    public LoadingPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        int pad = Math.round(20 * getResources().getDisplayMetrics().density);
        ProgressBar spinner = new ProgressBar(getContext());
        spinner.setIndeterminate(true);
        spinner.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC333333);
        background.setCornerRadius(pad / 2f);
        spinner.setBackground(background);
        addView(spinner);
    }
}
