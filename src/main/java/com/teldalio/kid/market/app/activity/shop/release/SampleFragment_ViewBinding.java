/*
 * Binds a SampleFragment's views from a given source view and routes taps on two views to the
 * fragment's btnClick. The constructor finds each required view by id and stores the typed ones in
 * the fragment's fields. The add and pay views are kept in this object's own fields so unbind can
 * detach their listeners later. unbind is meant to run once after construction; a second call
 * throws.
 */
package com.teldalio.kid.market.app.activity.shop.release;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teldalio.kid.market.app.R;

/**
 * Holds only the fragment and the two click sources; every other view lives in the fragment's
 * fields.
 */
public class SampleFragment_ViewBinding implements Unbinder {
    public SampleFragment target;
    public View addView;
    public View payView;

    @UiThread
    public SampleFragment_ViewBinding(final SampleFragment target, View source) {
        super();
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.cbCartAll = Utils.findRequiredViewAsType(source, R.id.cb_cart_all, "field 'cbCartAll'", CheckBox.class);
        target.tvCartPrice = Utils.findRequiredViewAsType(source, R.id.tv_cart_price, "field 'tvCartPrice'", TextView.class);
        target.tvCartNum = Utils.findRequiredViewAsType(source, R.id.tv_cart_num, "field 'tvCartNum'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // The fragment has no field for this view, so it is kept here only so its listener can be
        // removed in unbind.
        this.addView = Utils.findRequiredView(source, R.id.rrl_add, "method 'btnClick'");
        // ButterKnife's debouncing listener ignores repeat clicks that arrive in quick succession,
        // so a fast double tap reaches btnClick once.
        this.addView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.btnClick(view);
            }
        });
        this.payView = Utils.findRequiredView(source, R.id.btn_cart_pay, "method 'btnClick'");
        this.payView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.btnClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        final SampleFragment target = this.target;
        // A null target means unbind already ran, so a repeat call fails with a clear message.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mRecyclerView = null;
        target.llBottom = null;
        target.cbCartAll = null;
        target.tvCartPrice = null;
        target.tvCartNum = null;
        target.refreshLayout = null;
        // Listeners are cleared first so the views stop holding anonymous listeners that capture
        // the fragment.
        this.addView.setOnClickListener(null);
        this.addView = null;
        this.payView.setOnClickListener(null);
        this.payView = null;
    }
}
