/*
 * Connects each view field of DistributionIncomeActivity to its view by id, and clears them again
 * on unbind. The one-argument constructor searches the activity window's decor view, while the
 * other searches any given root. unbind nulls every field and the target, so a second call throws
 * IllegalStateException.
 */
package com.teldalio.kid.market.app.activity.mine.wallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teldalio.kid.market.app.R;

public class DistributionIncomeActivity_ViewBinding implements Unbinder {
    private DistributionIncomeActivity target;

    @UiThread
    public DistributionIncomeActivity_ViewBinding(DistributionIncomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DistributionIncomeActivity_ViewBinding(DistributionIncomeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when a view with this id is missing or has another type,
        // and the quoted field name appears in that error.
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
        DistributionIncomeActivity target = this.target;
        // Guards against a second unbind: target is nulled just below, so the next call finds null
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field set in the constructor is nulled, so the activity holds no views after
        // unbinding.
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
