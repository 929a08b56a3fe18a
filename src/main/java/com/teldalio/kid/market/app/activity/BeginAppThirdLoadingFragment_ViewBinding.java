/*
 * Connects the fragment's start button to its onClick handler when constructed, and undoes that
 * connection on unbind.
 */
package com.teldalio.kid.market.app.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teldalio.kid.market.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BeginAppThirdLoadingFragment_ViewBinding implements Unbinder {
    public BeginAppThirdLoadingFragment target;

    public View btnMainView;

    @UiThread
    public BeginAppThirdLoadingFragment_ViewBinding(final BeginAppThirdLoadingFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_btn_2_main, "method 'onClick'");
        btnMainView = view;
        // The debouncing listener drops clicks that come in quick succession, so a double tap
        // doesn't run navigateNext twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // A second unbind throws. Otherwise the target is cleared first and the listener is then
        // removed, so the view no longer references the fragment.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        btnMainView.setOnClickListener(null);
        btnMainView = null;
    }
}
