/*
 * Bottom sheet with a send button that runs the caller's listener and a cancel button that
 * dismisses the sheet. The send listener is attached as given with no dismissal of its own, so
 * closing the sheet after sending is up to the caller.
 */
package com.teldalio.kid.market.app.utils.popuwindow;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.teldalio.kid.market.app.R;

public class PopGetCode extends BottomPopupView {

    public View.OnClickListener sendListener;

    public PopGetCode(@NonNull Context context, View.OnClickListener sendListener) {
        super(context);
        this.sendListener = sendListener;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_send).setOnClickListener(sendListener);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_get_code;
    }
}
