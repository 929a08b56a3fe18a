/*
 * Binds the activity's toolbar and brand list fields to views found by id, and clears them on
 * unbind.
 */
package com.teldalio.kid.market.app.activity.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldalio.kid.market.app.R;

public class DeliveredOrderDetailActivity_ViewBinding implements Unbinder {
    public DeliveredOrderDetailActivity target;

    @UiThread
    public DeliveredOrderDetailActivity_ViewBinding(DeliveredOrderDetailActivity target) {
        // Uses the window's decor view as the search root, so views anywhere in the activity
        // layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeliveredOrderDetailActivity_ViewBinding(DeliveredOrderDetailActivity target, View source) {
        this.target = target;

        // Throws if either id is missing or the view has another type; the quoted field name
        // appears in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rvDiliverListInfo = Utils.findRequiredViewAsType(source, R.id.rv_diliver_list_info, "field 'rvDiliverListInfo'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        DeliveredOrderDetailActivity target = this.target;
        // Binding can be undone only once; a second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.rvDiliverListInfo = null;
    }
}
