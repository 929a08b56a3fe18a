/*
 * Fills the four view fields of DistributionsActivity from a view tree and clears them on unbind.
 * The one-argument constructor searches the window's decor view. The two-argument constructor
 * looks up each id in the given source and casts it to the field's type. unbind may run only once:
 * it drops the target, and a second call throws.
 */
package com.teldalio.kid.market.app.activity.shop;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teldalio.kid.market.app.R;

public class DistributionsActivity_ViewBinding implements Unbinder {
    public DistributionsActivity target;

    @UiThread
    public DistributionsActivity_ViewBinding(DistributionsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DistributionsActivity_ViewBinding(DistributionsActivity target, View source) {
        this.target = target;

        // Each lookup fails with a message naming the field if the id is missing or the view has a
        // different type.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_distribution_orders, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_distribution_order_list, "field 'recyclerView'", RecyclerView.class);
        target.chooseMonth = Utils.findRequiredViewAsType(source, R.id.tv_choose_distribution_order_time, "field 'chooseMonth'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }


    @CallSuper
    @Override
    public void unbind() {
        DistributionsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a repeated unbind fails at the check above.
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
        target.chooseMonth = null;
        target.toolbar = null;
    }
}
