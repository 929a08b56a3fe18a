/*
 * Binds OrderStatusDetailDataActivity's toolbar title, toolbar and detail list to views found by
 * id, and clears them again in unbind. The one-argument constructor searches the whole window's
 * decor view.
 */
package com.teldalio.kid.market.app.activity.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldalio.kid.market.app.R;

public class OrderStatusDetailDataActivity_ViewBinding implements Unbinder {
  public OrderStatusDetailDataActivity target;

  @UiThread
  public OrderStatusDetailDataActivity_ViewBinding(OrderStatusDetailDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderStatusDetailDataActivity_ViewBinding(OrderStatusDetailDataActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted field name appears in that error.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvDetailList = Utils.findRequiredViewAsType(source, R.id.rv_detail_list, "field 'rvDetailList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderStatusDetailDataActivity target = this.target;
    // Clearing target before nulling the fields means a second unbind fails here instead of
    // silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.toolbar = null;
    target.rvDetailList = null;
  }
}
