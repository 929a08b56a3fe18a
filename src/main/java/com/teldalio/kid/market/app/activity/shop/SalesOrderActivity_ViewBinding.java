/*
 * Looks up the views that SalesOrderActivity's annotated fields name and assigns them, using the
 * window's decor view unless another root is passed. unbind clears the fields and may run once.
 */
package com.teldalio.kid.market.app.activity.shop;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teldalio.kid.market.app.R;

import butterknife.internal.Utils;

public class SalesOrderActivity_ViewBinding implements Unbinder {
  public SalesOrderActivity target;

  @UiThread
  public SalesOrderActivity_ViewBinding(SalesOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SalesOrderActivity_ViewBinding(SalesOrderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the layout lacks this id or the view has another
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesOrderActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
