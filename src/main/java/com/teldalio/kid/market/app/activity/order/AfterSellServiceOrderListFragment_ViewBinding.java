/*
 * Binds the fragment's list and refresh-layout fields to views found by id under the given root,
 * and clears those fields on unbind.
 */
package com.teldalio.kid.market.app.activity.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teldalio.kid.market.app.R;

public class AfterSellServiceOrderListFragment_ViewBinding implements Unbinder {
    public AfterSellServiceOrderListFragment target;

    @UiThread
    public AfterSellServiceOrderListFragment_ViewBinding(AfterSellServiceOrderListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name appears in that error.
        target.rvAfterSellServiceOrderList = Utils.findRequiredViewAsType(source, R.id.rv_after_sell_service_order_list, "field 'rvAfterSellServiceOrderList'", RecyclerView.class);
        target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_layout, "field 'srlRefreshLayout'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AfterSellServiceOrderListFragment target = this.target;
        // unbind may run only once; target is cleared after the first call, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvAfterSellServiceOrderList = null;
        target.srlRefreshLayout = null;
    }
}
