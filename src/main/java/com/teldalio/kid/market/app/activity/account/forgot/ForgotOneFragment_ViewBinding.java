/*
 * Connects ForgotOneFragment to its layout. The constructor looks up the four views by id, fails
 * if one is missing or has the wrong type, and assigns them to the fragment's fields. Both
 * clickable views get a DebouncingOnClickListener that forwards to btnClick, and the views are
 * kept so unbind can detach those listeners.
 */
package com.teldalio.kid.market.app.activity.account.forgot;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldalio.kid.market.app.R;

public class ForgotOneFragment_ViewBinding implements Unbinder {
  public ForgotOneFragment target;

  /**
   * Held only so that unbind can remove the click listener.
   */
  public View sendCodeView;

  public View btnRegisterView;

  @UiThread
  public ForgotOneFragment_ViewBinding(ForgotOneFragment target, View source) {
    this.target = target;

    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'btnClick'");
    target.sendCode = Utils.castView(view, R.id.send_code, "field 'sendCode'", TextView.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'btnClick'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", TextView.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotOneFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are nulled, the countdown runnable's sendCode null checks see that the
    // view is gone.
    target.etPhone = null;
    target.etCode = null;
    target.sendCode = null;
    target.btnRegister = null;

    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
  }
}
