/*
 * Shows a centered two-button dialog with an optional title, a spannable body whose links can be
 * tapped, and button labels and listeners supplied by the caller. Empty labels fall back to "确定"
 * and "取消". Confirm goes straight to confirmListener without dismissing, while cancel calls the
 * optional cancelListener and then always dismisses.
 */
package com.teldalio.kid.market.app.utils.popuwindow;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.lxj.xpopup.core.CenterPopupView;
import com.teldalio.kid.market.app.R;

public class CenterTwoBtn2Pop extends CenterPopupView {

    public String title, cancelText, confirmText;
    public SpannableString content;
    public OnClickListener confirmListener, cancelListener;
    /**
     * Read only in onCreate, so it must be set before the popup is created for the cancel button
     * to be hidden.
     */
    public boolean hideCancel = false;

    public CenterTwoBtn2Pop(@NonNull Context context, String title, SpannableString content, String cancelText, String confirmText, OnClickListener confirmListener, OnClickListener cancelListener) {
        super(context);
        this.confirmListener = confirmListener;
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.cancelListener = cancelListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_agreement_layout;

    }


    @Override
    public void onCreate() {
        super.onCreate();
        TextView tvTitle = findViewById(R.id.tv_title);
        // An empty or null title hides the title view instead of leaving a blank line.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(VISIBLE);
        } else {
            tvTitle.setVisibility(GONE);
        }

        TextView tvContent = findViewById(R.id.tv_content);
        // LinkMovementMethod lets ClickableSpans in the content receive taps, and the transparent
        // highlight stops the tapped span from being tinted. When content is empty, the layout's
        // own text stays.
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvContent.setHighlightColor(ContextCompat.getColor(getContext(), R.color.transparent));
        }
        TextView tvConfirm = findViewById(R.id.tv_btn2);
        if (!TextUtils.isEmpty(confirmText)) {
            tvConfirm.setText(confirmText);
        } else {
            tvConfirm.setText("确定");
        }
        // No dismiss here; confirmListener decides whether the dialog closes.
        tvConfirm.setOnClickListener(confirmListener);
        TextView tvCancel = findViewById(R.id.tv_btn1);
        if (!TextUtils.isEmpty(cancelText)) {
            tvCancel.setText(cancelText);
        } else {
            tvCancel.setText("取消");
        }
        tvCancel.setVisibility(hideCancel ? GONE : VISIBLE);
        // cancelListener may be null; the dialog closes either way.
        tvCancel.setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onClick(v);
            }
            dismiss();
        });
    }



}
