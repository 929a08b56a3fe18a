/*
 * Connects the btn_qwsj view of an AboutShopActivity to its btnClick method through a debouncing
 * click listener, and undoes that link in unbind. The one-argument constructor searches the
 * activity's whole decor view for the button.
 */
package com.teldalio.kid.market.app.activity.shop;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldalio.kid.market.app.R;

public class AboutShopActivity_ViewBinding implements Unbinder {
  public AboutShopActivity target;

  public View btnQwsjView;

  @UiThread
  public AboutShopActivity_ViewBinding(AboutShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutShopActivity_ViewBinding(final AboutShopActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_qwsj, "method 'btnClick'");
    btnQwsjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind can succeed only once, because the first call clears target and any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops the view's reference to the activity.
    btnQwsjView.setOnClickListener(null);
    btnQwsjView = null;
  }
}
