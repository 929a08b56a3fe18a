/*
 * Bottom sheet with two option rows that both forward clicks to the caller's clickListener, which
 * tells them apart by view ID, and a cancel row that dismisses the sheet.
 */
package com.teldalio.kid.market.app.utils.popuwindow;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.teldalio.kid.market.app.R;

public class PopReleaseType extends BottomPopupView{

    public OnClickListener clickListener;

    public PopReleaseType(@NonNull Context context, OnClickListener clickListener) {
        super(context);

        this.clickListener = clickListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_release_type;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // These clicks do not dismiss the sheet; the caller's listener has to close it if needed.
        findViewById(R.id.tv_yifu).setOnClickListener(clickListener);
        findViewById(R.id.tv_kuzhi).setOnClickListener(clickListener);

        findViewById(R.id.tv_cancle).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }


}
