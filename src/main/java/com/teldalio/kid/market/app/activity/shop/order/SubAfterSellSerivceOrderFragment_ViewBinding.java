/*
 * Connects SubAfterSellSerivceOrderFragment's list and refresh layout to its fields by looking
 * them up by ID under the given root view; unbind clears both fields again.
 */
package com.teldalio.kid.market.app.activity.shop.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teldalio.kid.market.app.R;

public class SubAfterSellSerivceOrderFragment_ViewBinding implements Unbinder {
  public SubAfterSellSerivceOrderFragment target;

  @UiThread
  public SubAfterSellSerivceOrderFragment_ViewBinding(SubAfterSellSerivceOrderFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the ID is missing from the layout or the view has another
    // type, naming the field in the error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'srlRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubAfterSellSerivceOrderFragment target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.srlRefreshLayout = null;
  }
}
