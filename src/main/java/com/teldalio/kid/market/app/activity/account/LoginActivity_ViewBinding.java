/*
 * Looks up the ll_mobile_login and rll_wx_login views under a root view and routes a click on
 * either to the activity's onViewClicked. Each view is kept so that unbind can detach its
 * listener. Construction wires both views at once, and unbind undoes that and may run only once.
 */
package com.teldalio.kid.market.app.activity.account;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teldalio.kid.market.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity target;

  public View llMobileLoginView;

  public View rllWxLoginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set;
    // otherwise findRequiredView finds no view and throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_mobile_login, "method 'onViewClicked'");
    llMobileLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rll_wx_login, "method 'onViewClicked'");
    rllWxLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    llMobileLoginView.setOnClickListener(null);
    llMobileLoginView = null;
    rllWxLoginView.setOnClickListener(null);
    rllWxLoginView = null;
  }
}
