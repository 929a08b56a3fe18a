/*
 * Shows a centered dialog with an optional title, a message and two buttons, built on the XPopup
 * center popup. Each constructor fills some of the public fields and leaves the rest null or
 * false. onCreate runs when the popup builds its view from dialog_two_btn2 and reads those fields,
 * so they must be set before the popup is shown. Empty button labels fall back to built-in text,
 * and the cancel button can be hidden.
 */
package com.teldalio.kid.market.app.utils.popuwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.teldalio.kid.market.app.R;

public class CenterTwoBtnPop extends CenterPopupView {

    public String content;
    public String title;
    /**
     * When true, onCreate hides the left button entirely. Only two of the constructors set it.
     */
    public boolean hideCancel = false;

    public String confirmText;
    public String cancelText;
    public View.OnClickListener confirmListener;
    public View.OnClickListener cancelListener;

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_two_btn2;
    }

    /**
     * The constructors differ only in which fields they fill. Any field a variant skips keeps its
     * null or false default and gets the fallback in onCreate.
     */
    public CenterTwoBtnPop(@NonNull Context context,  String title, String content,String cancelText,String confirmText,View.OnClickListener confirmListener) {
        super(context);
        this.confirmListener = confirmListener;
        this.title=title;
        this.content=content;
        this.cancelText=cancelText;
        this.confirmText=confirmText;
    }


    public CenterTwoBtnPop(@NonNull Context context,   String title, String content,String cancelText,String confirmText,View.OnClickListener confirmListener,View.OnClickListener cancelListener) {
        super(context);
        this.confirmListener = confirmListener;
        this.title=title;
        this.content=content;
        this.cancelText=cancelText;
        this.confirmText=confirmText;
        this.cancelListener=cancelListener;
    }

    public CenterTwoBtnPop(@NonNull Context context, String title, String content, boolean hideCancel, View.OnClickListener confirmListener) {
        super(context);
        this.confirmListener = confirmListener;
        this.title=title;
        this.content=content;
        this.hideCancel=hideCancel;
    }

    public CenterTwoBtnPop(@NonNull Context context, String content,   String cancelText,String confirmText,View.OnClickListener confirmListener) {
        super(context);
        this.confirmListener = confirmListener;
        this.content=content;
        this.cancelText=cancelText;
        this.confirmText=confirmText;
    }

    public CenterTwoBtnPop(@NonNull Context context, String title, String content,   View.OnClickListener confirmListener) {
        super(context);
        this.confirmListener = confirmListener;
        this.title=title;
        this.content=content;
    }

    public CenterTwoBtnPop(@NonNull Context context,  String content, boolean hideCancel,String confirmText, View.OnClickListener confirmListener) {
        super(context);
        this.confirmListener = confirmListener;
        this.content=content;
        this.hideCancel=hideCancel;
        this.confirmText=confirmText;
    }

    public CenterTwoBtnPop(@NonNull Context context, String content, View.OnClickListener confirmListener) {
        super(context);
        this.confirmListener = confirmListener;
        this.content=content;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView title=findViewById(R.id.tv_title);
        // TextUtils.isEmpty treats null and "" alike, so a null title removes the header instead
        // of leaving an empty line.
        if(TextUtils.isEmpty(this.title)){
            title.setVisibility(View.GONE);
        }else {
            title.setText(this.title);
            title.setVisibility(View.VISIBLE);
        }

        TextView tv_content=findViewById(R.id.tv_content);
        // An empty or null message leaves whatever text the layout itself defines.
        if(!TextUtils.isEmpty(this.content)){
            tv_content.setText(this.content);
        }

        TextView btn2=findViewById(R.id.tv_btn2);
        if(!TextUtils.isEmpty(this.confirmText)){
            btn2.setText(this.confirmText);
        }else{
            btn2.setText("确定");
        }
        // The confirm listener is attached as given and does not dismiss the dialog, so closing
        // after confirm is up to the caller's listener. A null listener leaves the button with no
        // click handler.
        btn2.setOnClickListener(confirmListener);

        TextView btn1=findViewById(R.id.tv_btn1);
        if(!TextUtils.isEmpty(this.cancelText)){
            btn1.setText(this.cancelText);
        }else{
            btn1.setText("取消");
        }
        // Visibility is set in both branches, so the left button's state always follows hideCancel
        // and not the layout default.
        if(hideCancel){
            btn1.setVisibility(GONE);
        }else {
            btn1.setVisibility(VISIBLE);
        }
        // Cancel always dismisses, and the optional cancelListener runs first, while the dialog is
        // still showing.
        btn1.setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onClick(v);
            }
            dismiss();
        });
    }
}
