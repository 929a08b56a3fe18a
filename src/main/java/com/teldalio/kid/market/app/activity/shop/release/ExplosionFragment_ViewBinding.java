/*
 * Connects ExplosionFragment's annotated fields and click handler to views found under a given
 * root, and undoes that on unbind. The constructor looks up each view by id, failing if any is
 * missing or of the wrong type, and routes clicks on the add button to btnClick through a listener
 * that drops rapid repeat clicks. unbind may run only once: it clears the target, nulls the fields
 * and detaches the click listener.
 */
package com.teldalio.kid.market.app.activity.shop.release;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teldalio.kid.market.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ExplosionFragment_ViewBinding implements Unbinder {
  public ExplosionFragment target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  public View rrlAddView;

  @UiThread
  public ExplosionFragment_ViewBinding(final ExplosionFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rrl_add, "method 'btnClick'");
    rrlAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExplosionFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;

    rrlAddView.setOnClickListener(null);
    rrlAddView = null;
  }
}
