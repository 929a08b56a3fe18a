/*
 * Binds AgreeWebActivity's views to its fields and its tv_back click to btnClick, and undoes both
 * in unbind. The constructor looks up fl_layout and tv_back under the given root and fails if
 * either is absent. unbind drops the fields and the listener, and calling it a second time throws.
 */
package com.teldalio.kid.market.app.activity.account;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teldalio.kid.market.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AgreeWebActivity_ViewBinding implements Unbinder {
    public AgreeWebActivity target;

    public View viewTvBack;

    @UiThread
    public AgreeWebActivity_ViewBinding(AgreeWebActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AgreeWebActivity_ViewBinding(final AgreeWebActivity target, View source) {
        this.target = target;

        View view;
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.fl_layout, "field 'mFrameLayout'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'btnClick'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
        viewTvBack = view;
        // A debouncing listener, so rapid repeated taps are collapsed before they reach btnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AgreeWebActivity target = this.target;
        // target also serves as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFrameLayout = null;
        target.tvBack = null;

        viewTvBack.setOnClickListener(null);
        viewTvBack = null;
    }
}
