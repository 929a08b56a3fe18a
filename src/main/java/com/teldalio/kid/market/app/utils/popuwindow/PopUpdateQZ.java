/*
 * Centered dialog with a single update button, which dismisses the dialog and then starts the
 * Bugly Beta download of the available upgrade; the dialog has no cancel button of its own.
 */
package com.teldalio.kid.market.app.utils.popuwindow;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.tencent.bugly.beta.Beta;
import com.teldalio.kid.market.app.R;

public class PopUpdateQZ extends CenterPopupView {

    public PopUpdateQZ(@NonNull Context context) {
        super(context);

    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_update_qz;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        findViewById(R.id.update).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                Beta.startDownload();
            }
        });

    }

}
