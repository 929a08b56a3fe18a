/*
 * Binds OrderExpressListAcvivity's toolbar, recycler view and refresh layout by id to the
 * activity's fields, and unbind nulls those three fields again; no click listeners are set here.
 */
package com.teldalio.kid.market.app.activity.order;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teldalio.kid.market.app.R;

import butterknife.internal.Utils;

public class OrderExpressListAcvivity_ViewBinding implements Unbinder {
  public OrderExpressListAcvivity target;

  @UiThread
  public OrderExpressListAcvivity_ViewBinding(OrderExpressListAcvivity target) {
    // Searching from the decor view covers the whole window, so the three ids may sit anywhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderExpressListAcvivity_ViewBinding(OrderExpressListAcvivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvExpressHistory = Utils.findRequiredViewAsType(source, R.id.rv_express_history, "field 'rvExpressHistory'", RecyclerView.class);
    target.srlExpressHistoryListRefreshlayout = Utils.findRequiredViewAsType(source, R.id.srl_express_history_list_refreshlayout, "field 'srlExpressHistoryListRefreshlayout'", SmartRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    OrderExpressListAcvivity target = this.target;
    // A repeated unbind throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvExpressHistory = null;
    target.srlExpressHistoryListRefreshlayout = null;
  }
}
