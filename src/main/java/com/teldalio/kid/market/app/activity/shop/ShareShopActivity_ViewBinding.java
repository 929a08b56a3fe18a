/*
 * Binds tvCode and routes clicks on the copy and share buttons to ShareShopActivity.onViewClicked,
 * passing the clicked view so the activity can switch on its id. The two button views are kept so
 * that unbind can detach their listeners. unbind may run once.
 */
package com.teldalio.kid.market.app.activity.shop;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teldalio.kid.market.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShareShopActivity_ViewBinding implements Unbinder {
  public ShareShopActivity target;

  /**
   * Held only so unbind can remove the listener it set on this button.
   */
  public View copyCodeView;

  public View shareShopView;

  @UiThread
  public ShareShopActivity_ViewBinding(ShareShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareShopActivity_ViewBinding(final ShareShopActivity target, View source) {
    this.target = target;

    View view;
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy_code, "method 'onViewClicked'");
    copyCodeView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_shop, "method 'onViewClicked'");
    shareShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCode = null;

    // Detaching the listeners drops the references back to the activity they hold.
    copyCodeView.setOnClickListener(null);
    copyCodeView = null;
    shareShopView.setOnClickListener(null);
    shareShopView = null;
  }
}
