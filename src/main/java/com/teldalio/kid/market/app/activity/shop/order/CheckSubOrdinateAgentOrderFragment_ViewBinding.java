/*
 * Binds the fragment's recyclerView and refreshLayout fields to views in the inflated layout by
 * id, and sets them back to null on unbind. Binding fails at once if either view is missing or of
 * another type, and unbind may be called only once.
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

public class CheckSubOrdinateAgentOrderFragment_ViewBinding implements Unbinder {
  private CheckSubOrdinateAgentOrderFragment target;

  @UiThread
  public CheckSubOrdinateAgentOrderFragment_ViewBinding(CheckSubOrdinateAgentOrderFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, when the id is missing from
    // the layout or the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckSubOrdinateAgentOrderFragment target = this.target;
    // The target is cleared before the fields, so a second unbind call throws
    // IllegalStateException instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
