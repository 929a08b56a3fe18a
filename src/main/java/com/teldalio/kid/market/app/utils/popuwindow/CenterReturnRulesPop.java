/*
 * Shows the return-rules layout in a centered popup whose only wired action, tv_btn1, dismisses
 * it.
 */
package com.teldalio.kid.market.app.utils.popuwindow;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.teldalio.kid.market.app.R;

public class CenterReturnRulesPop extends CenterPopupView {

    public CenterReturnRulesPop(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_return_rules;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // tv_btn1 is the only view given a listener; all other content comes from the layout
        // unchanged.
        findViewById(R.id.tv_btn1).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }



}
