/* Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh:SmartRefreshLayout, not served by any
 * registry): the row ClassicsHeader and ClassicsFooter share, a spinner beside a text that says
 * what pulling or releasing will do. Built in code, no resources. */
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class InternalClassics extends LinearLayout {
    protected final ProgressBar progressView;
    protected final TextView titleText;

    protected InternalClassics(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setMinimumHeight(dp(60));
        progressView = new ProgressBar(context);
        progressView.setIndeterminate(true);
        progressView.setVisibility(GONE);
        addView(progressView, new LayoutParams(dp(20), dp(20)));
        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleText.setTextColor(0xFF666666);
        titleText.setPadding(dp(10), 0, 0, 0);
        addView(titleText);
    }

    @NonNull
    public View getView() {
        return this;
    }

    /**
     * The second colour changes only the text here, while the library's version also tints the
     * arrow and the spinner with it.
     */
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            titleText.setTextColor(colors[1]);
        }
    }

    /** Shows this text, with the spinner while work is running. */
    protected void show(String title, boolean working) {
        titleText.setText(title);
        progressView.setVisibility(working ? VISIBLE : GONE);
    }

    protected int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
