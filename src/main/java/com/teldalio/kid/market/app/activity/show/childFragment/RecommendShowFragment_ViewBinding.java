/*
 * Looks up the fragment's list and refresh layout by id in the inflated view, throwing if either
 * is missing or has the wrong type. unbind clears both fields and the target.
 */
package com.teldalio.kid.market.app.activity.show.childFragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teldalio.kid.market.app.R;

import butterknife.internal.Utils;

public class RecommendShowFragment_ViewBinding implements Unbinder {
    public RecommendShowFragment target;

    @UiThread
    public RecommendShowFragment_ViewBinding(RecommendShowFragment target, View source) {
        this.target = target;

        target.rcShowList = Utils.findRequiredViewAsType(source, R.id.rc_show_list, "field 'rcShowList'", RecyclerView.class);
        target.srlShowRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_show_refresh_layout, "field 'srlShowRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendShowFragment target = this.target;
        // A second unbind throws, because the first one has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is dropped before its fields are nulled, so no later unbind can reach the
        // fragment again.
        this.target = null;

        target.rcShowList = null;
        target.srlShowRefreshLayout = null;
    }
}
