/*
 * Shows a centred loading popup whose text line is set once, in onCreate, from the title given to
 * the constructor.
 */
package com.teldalio.kid.market.app.activity.order.popupwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.teldalio.kid.market.app.R;

/**
 * Centered loading dialog: a spinner with an optional line of text under it. An empty title shows
 * the spinner alone.
 */
public class LoadingPopupView extends CenterPopupView {

    /**
     * Read only in onCreate, so changing it after the popup is created does not change the shown
     * text.
     */
    public String title;

    public LoadingPopupView(@NonNull Context context, String title) {
        super(context);
        this.title = title;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_loading_title;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView tvTitle = findViewById(R.id.tv_loading_title);
        // A null title counts as empty, so the text view is gone and only the spinner is shown.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
    }
}
