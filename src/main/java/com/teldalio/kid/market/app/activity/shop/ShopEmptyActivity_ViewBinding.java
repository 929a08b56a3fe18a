/*
 * Looks up btn_empty in the activity's decor view unless another root is passed, and routes its
 * clicks to ShopEmptyActivity.onViewClicked. The button view is kept so unbind can detach the
 * listener. A second unbind throws.
 */
package com.teldalio.kid.market.app.activity.shop;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teldalio.kid.market.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShopEmptyActivity_ViewBinding implements Unbinder {
  public ShopEmptyActivity target;

  public View btnEmptyView;

  @UiThread
  public ShopEmptyActivity_ViewBinding(ShopEmptyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopEmptyActivity_ViewBinding(final ShopEmptyActivity target, View source) {
    this.target = target;

    View view;
    // Fails at once if the layout has no btn_empty.
    view = Utils.findRequiredView(source, R.id.btn_empty, "method 'onViewClicked'");
    btnEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopEmptyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener drops its reference to the activity.
    btnEmptyView.setOnClickListener(null);
    btnEmptyView = null;
  }
}
