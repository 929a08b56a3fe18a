package com.teldalio.kid.market.app.activity;

import android.view.View;

import annotations.CallSuper;
import annotations.UiThread;

import butterknife.Unbinder;

import com.teldalio.kid.market.app.R;

import binding.ClickListener;
import binding.ViewFinder;

public class BeginAppThirdLoadingFragment_ViewBinding implements Unbinder {
    public BeginAppThirdLoadingFragment target;

    public View btnMainView;

    @UiThread
    public BeginAppThirdLoadingFragment_ViewBinding(final BeginAppThirdLoadingFragment target, View source) {
        this.target = target;

        View view;
        view = ViewFinder.findRequiredView(source, R.id.tv_btn_2_main, "method 'onClick'");
        btnMainView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        btnMainView.setOnClickListener(null);
        btnMainView = null;
    }
}
