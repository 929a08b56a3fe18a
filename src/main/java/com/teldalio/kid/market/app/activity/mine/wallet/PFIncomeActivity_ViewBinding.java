/*
 * Copies views from a layout into the activity's annotated fields and clears them again on unbind.
 * The one-argument constructor searches the window's decor view. The two-argument one looks up
 * each id under the given root and casts it to the field's type. unbind nulls every field and may
 * succeed only once per binding.
 */
package com.teldalio.kid.market.app.activity.mine.wallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teldalio.kid.market.app.R;

public class PFIncomeActivity_ViewBinding implements Unbinder {
    public PFIncomeActivity target;

    @UiThread
    public PFIncomeActivity_ViewBinding(PFIncomeActivity target) {
        // The decor view is the search root, so the activity's content must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PFIncomeActivity_ViewBinding(PFIncomeActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or holds a different view type, naming the field
        // in the message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvChooseMouth = Utils.findRequiredViewAsType(source, R.id.tv_choose_mouth, "field 'tvChooseMouth'", TextView.class);
        target.llChooseMonth = Utils.findRequiredViewAsType(source, R.id.ll_choose_month, "field 'llChooseMonth'", LinearLayout.class);
        target.tvChooseType = Utils.findRequiredViewAsType(source, R.id.tv_choose_type, "field 'tvChooseType'", TextView.class);
        target.llChooseType = Utils.findRequiredViewAsType(source, R.id.ll_choose_type, "field 'llChooseType'", LinearLayout.class);
        target.tvTotalIncome = Utils.findRequiredViewAsType(source, R.id.tv_total_income, "field 'tvTotalIncome'", TextView.class);
        target.tvTotalRefund = Utils.findRequiredViewAsType(source, R.id.tv_total_refund, "field 'tvTotalRefund'", TextView.class);
        target.tvFrozenAmount = Utils.findRequiredViewAsType(source, R.id.tv_frozen_amount, "field 'tvFrozenAmount'", TextView.class);
        target.rvIncomeList = Utils.findRequiredViewAsType(source, R.id.rv_income_list, "field 'rvIncomeList'", RecyclerView.class);
        target.srlIncomeRefresh = Utils.findRequiredViewAsType(source, R.id.srl_income_refresh, "field 'srlIncomeRefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call finds target already null and throws, so each binding is released once.
        PFIncomeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so the binding keeps no reference to the activity afterwards.
        this.target = null;

        target.toolbar = null;
        target.tvChooseMouth = null;
        target.llChooseMonth = null;
        target.tvChooseType = null;
        target.llChooseType = null;
        target.tvTotalIncome = null;
        target.tvTotalRefund = null;
        target.tvFrozenAmount = null;
        target.rvIncomeList = null;
        target.srlIncomeRefresh = null;
    }
}
