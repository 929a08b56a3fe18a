/*
 * Bottom sheet using the pop_share_way_new_version layout, with two share rows, weixinghaoyou and
 * pengyouquan, that both forward clicks to the caller's clickListener, and a cancel row that
 * dismisses it.
 */
package com.teldalio.kid.market.app.utils.popuwindow;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.teldalio.kid.market.app.R;

public class SharePopupWindow extends BottomPopupView{

    public OnClickListener clickListener;


    public SharePopupWindow(@NonNull Context context, OnClickListener clickListener) {
        super(context);

        this.clickListener = clickListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_share_way_new_version;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The casts need these IDs to be LinearLayouts in the layout; a missing ID yields null,
        // and the setOnClickListener calls below would throw.
        LinearLayout weixinghaoyou = (LinearLayout) findViewById(R.id.weixinghaoyou);
        LinearLayout pengyouquan = (LinearLayout) findViewById(R.id.pengyouquan);

        weixinghaoyou.setOnClickListener(clickListener);
        pengyouquan.setOnClickListener(clickListener);

        findViewById(R.id.share_cancle).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }
}
