/*
 * Looks up each view by id as a required view, so a missing id or a view of the wrong type throws
 * during construction. unbind clears the activity's fields and may run only once.
 */
package com.teldalio.kid.market.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.teldalio.kid.market.app.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

/**
 * Binds the four views of VerifyCodeLoginActivity. No listeners are set here, because the activity
 * sets its own in init.
 */
public class VerifyCodeLoginActivity_ViewBinding implements Unbinder {
  public VerifyCodeLoginActivity target;

  @UiThread

  public VerifyCodeLoginActivity_ViewBinding(VerifyCodeLoginActivity target) {

    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());

  }

  @UiThread

  public VerifyCodeLoginActivity_ViewBinding(VerifyCodeLoginActivity target, View source) {

    this.target = target;

    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);

    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);

    target.sendCode = Utils.findRequiredViewAsType(source, R.id.send_code, "field 'sendCode'", TextView.class);

    target.login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'login'", TextView.class);

  }

  @CallSuper

  @Override

  public void unbind() {

    VerifyCodeLoginActivity target = this.target;

    // target doubles as the bound flag: a second call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    // Only the activity's four fields are cleared; with no listeners attached, there is nothing
    // else to release.
    target.etPhone = null;

    target.etCode = null;

    target.sendCode = null;

    target.login = null;

  }

}
