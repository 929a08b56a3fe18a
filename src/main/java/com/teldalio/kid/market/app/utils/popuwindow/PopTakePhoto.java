/*
 * Bottom sheet offering camera or album: both rows forward clicks to the caller's clickListener,
 * which tells them apart by view ID, while the cancel row dismisses the sheet.
 */
package com.teldalio.kid.market.app.utils.popuwindow;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.teldalio.kid.market.app.R;

public class PopTakePhoto extends BottomPopupView{

    public OnClickListener clickListener;


    public PopTakePhoto(@NonNull Context context,OnClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.pop_take_photo;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Choosing an option leaves the sheet open; closing it is up to the caller's listener.
        findViewById(R.id.tv_take_photo).setOnClickListener(clickListener);
        findViewById(R.id.tv_photo_album).setOnClickListener(clickListener);

        findViewById(R.id.tv_cancle).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }
}
