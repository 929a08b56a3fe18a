/*
 * Shows a centered service-call popup in which view_call runs the caller's listener and view_close
 * dismisses.
 */
package com.teldalio.kid.market.app.utils.popuwindow;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.teldalio.kid.market.app.R;

public class CenterServicePop extends CenterPopupView {
    public View.OnClickListener clickListener;

    public CenterServicePop(@NonNull Context context, View.OnClickListener listener) {
        super(context);
        this.clickListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_service_call;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // The caller's listener gets the call click, but the popup stays open unless that listener
        // dismisses it.
        findViewById(R.id.view_call).setOnClickListener(clickListener);

        // Closing only dismisses and never reaches the caller's listener.
        findViewById(R.id.view_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }



}
