/*
 * Binds the toolbar of AfterSellServiceListActivity by id when constructed and sets it back to
 * null on unbind, after which a second unbind is refused.
 */
package com.teldalio.kid.market.app.activity.order;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teldalio.kid.market.app.R;

import butterknife.internal.Utils;

public class AfterSellServiceListActivity_ViewBinding implements Unbinder {
  public AfterSellServiceListActivity target;

  @UiThread
  public AfterSellServiceListActivity_ViewBinding(AfterSellServiceListActivity target) {
    // Uses the window's decor view as the root for the id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterSellServiceListActivity_ViewBinding(AfterSellServiceListActivity target, View source) {
    this.target = target;

    // Only the toolbar is bound; the pager and tab strip are looked up directly in init.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSellServiceListActivity target = this.target;
    // A null target means the binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
