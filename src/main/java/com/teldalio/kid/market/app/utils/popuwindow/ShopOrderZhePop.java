/*
 * Centered dialog with a title, a message, a discount input and two buttons. Fields such as title
 * and hideCancelButton are read only in onCreate, so they must be set before the dialog is shown;
 * afterwards getEtTotal gives the caller the input field. Confirm runs confirmListener without
 * dismissing, and cancel dismisses.
 */
package com.teldalio.kid.market.app.utils.popuwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.teldalio.kid.market.app.R;

public class ShopOrderZhePop extends CenterPopupView {

    public View.OnClickListener confirmListener;
    public EditText discountInput;

    public boolean hideCancelButton = false;
    public String content;
    /**
     * No constructor sets title, so the title view stays hidden unless title is assigned before
     * onCreate.
     */
    public String title;
    public Double discountDefault = 0.0;

    public Double discountValue = 0.0;
    public String confirmText;
    public String cancelText;


    public ShopOrderZhePop(@NonNull Context context, String content, String cancelText, String confirmText, View.OnClickListener confirmListener) {
        super(context);
        this.confirmListener = confirmListener;
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;

    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_two_btn2_zhe;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // A null or empty title hides the title view, and an empty content keeps whatever text the
        // layout already holds.
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
            tv_title.setVisibility(View.VISIBLE);
        } else {
            tv_title.setVisibility(View.GONE);
        }

        TextView tv_content = (TextView) findViewById(R.id.tv_content);
        if (!TextUtils.isEmpty(content)) {
            tv_content.setText(content);
        }
        TextView tv_btn2 = (TextView) findViewById(R.id.tv_btn2);
        // An empty confirmText or cancelText falls back to the default labels set in these
        // branches.
        if (!TextUtils.isEmpty(confirmText)) {
            tv_btn2.setText(confirmText);
        } else {
            tv_btn2.setText("确定");
        }
        // Confirm does not dismiss the dialog; confirmListener decides when to close it, usually
        // after reading the input through getEtTotal.
        tv_btn2.setOnClickListener(confirmListener);

        discountInput = (EditText) findViewById(R.id.et_zhe);

        TextView tv_btn1 = (TextView) findViewById(R.id.tv_btn1);
        if (!TextUtils.isEmpty(cancelText)) {
            tv_btn1.setText(cancelText);
        } else {
            tv_btn1.setText("取消");
        }
        tv_btn1.setVisibility(hideCancelButton ? View.GONE : View.VISIBLE);
        tv_btn1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }

    /**
     * Returns null until onCreate has run, because discountInput is assigned there.
     */
    public EditText getEtTotal(){

        return discountInput;
    }

}
