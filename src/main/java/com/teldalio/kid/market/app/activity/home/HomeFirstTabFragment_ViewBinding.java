/*
 * Butter Knife binding for HomeFirstTabFragment: the constructor looks up the five bound views by
 * ID in source and stores them in the fragment's fields, throwing if one is missing or of the
 * wrong type. unbind nulls those fields and clears target, so a second unbind throws.
 */
package com.teldalio.kid.market.app.activity.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teldalio.kid.market.app.R;

public class HomeFirstTabFragment_ViewBinding implements Unbinder {
    public HomeFirstTabFragment target;

    @UiThread
    public HomeFirstTabFragment_ViewBinding(HomeFirstTabFragment target, View source) {
        this.target = target;

        target.tvCurrentPage = Utils.findRequiredViewAsType(source, R.id.tv_current_page, "field 'tvCurrentPage'", TextView.class);
        target.tvTotalPage = Utils.findRequiredViewAsType(source, R.id.tv_total_page, "field 'tvTotalPage'", TextView.class);
        target.llPage = Utils.findRequiredViewAsType(source, R.id.ll_page, "field 'llPage'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFirstTabFragment target = this.target;
        // target is null after the first unbind, which makes a repeat call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCurrentPage = null;
        target.tvTotalPage = null;
        target.llPage = null;
        target.mRecyclerView = null;
        target.refreshLayout = null;
    }
}
