/*
 * Fills indexBar and recyclerView of InviteMerchantActivity from a view tree and clears them on
 * unbind. The one-argument constructor searches from the window's decor view. Each id must exist
 * and match its field's type. A second unbind throws, because the first one clears the target.
 */
package com.teldalio.kid.market.app.activity.shop;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.warkiz.widget.IndicatorSeekBar;
import com.teldalio.kid.market.app.R;

public class InviteMerchantActivity_ViewBinding implements Unbinder {
    public InviteMerchantActivity target;

    @UiThread
    public InviteMerchantActivity_ViewBinding(InviteMerchantActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InviteMerchantActivity_ViewBinding(InviteMerchantActivity target, View source) {
        this.target = target;

        target.indexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'indexBar'", IndicatorSeekBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        InviteMerchantActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.indexBar = null;
        target.recyclerView = null;
    }
}
