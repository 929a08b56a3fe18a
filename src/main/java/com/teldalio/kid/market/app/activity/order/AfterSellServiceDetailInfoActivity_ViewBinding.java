/*
 * Binds the toolbar and the product list of AfterSellServiceDetailInfoActivity by resource id, and
 * unbind sets both fields back to null. The footer views that the activity inflates itself are not
 * part of this binding.
 */
package com.teldalio.kid.market.app.activity.order;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teldalio.kid.market.app.R;

import butterknife.internal.Utils;

public class AfterSellServiceDetailInfoActivity_ViewBinding implements Unbinder {
  public AfterSellServiceDetailInfoActivity target;

  @UiThread
  public AfterSellServiceDetailInfoActivity_ViewBinding(AfterSellServiceDetailInfoActivity target) {
    // The window's decor view is the search root when no view is passed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterSellServiceDetailInfoActivity_ViewBinding(AfterSellServiceDetailInfoActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Throws if the id is missing or is not a RecyclerView.
    target.rvAfterSellProductList = Utils.findRequiredViewAsType(source, R.id.rv_after_sell_product_list, "field 'rvAfterSellProductList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSellServiceDetailInfoActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvAfterSellProductList = null;
  }
}
