/*
 * Connects LoginMainActivity to its layout. The constructor looks up six views into the activity's
 * fields and attaches a click listener to eight views. Every listener routes to the activity's
 * single onViewClicked method, which receives the clicked view. Each clickable view is also kept
 * in a field of this binder so that unbind can detach its listener later. Every lookup is
 * required, so construction throws at once if an id is absent or its view has the wrong type.
 * unbind may run only once.
 */
package com.teldalio.kid.market.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.teldalio.kid.market.app.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginMainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value here is how unbind detects a second
   * call.
   */
  public LoginMainActivity target;

  public View viewBtnLogin;

  public View viewTvRegister;

  public View viewTvForgot;

  public View viewServiceAgreement2;

  public View viewServiceAgreement;

  public View viewIvWx;

  public View viewSendCode;

  public View viewBtnVerifycodeLogin;

  @UiThread

  public LoginMainActivity_ViewBinding(LoginMainActivity target) {

    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());

  }

  @UiThread

  public LoginMainActivity_ViewBinding(final LoginMainActivity target, View source) {

    this.target = target;

    View view;

    // The quoted description only feeds the error message thrown when the id is missing or the
    // view is not an EditText.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);

    target.rlAuthCode = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'rlAuthCode'", RelativeLayout.class);

    target.etAuthCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etAuthCode'", EditText.class);

    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);

    // One lookup serves both the field and the listener. castView then checks the type, so
    // btnLogin fails fast if the layout uses a view that is not a TextView.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");

    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);

    viewBtnLogin = view;

    // The anonymous listener captures target, which keeps the activity reachable from the view
    // until unbind clears the listener. Debouncing drops a rapid repeat click before it reaches
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override

      public void doClick(View v) {

        target.onViewClicked(v);

      }

    });

    // Declared as TextView, so a plain TextView or any subclass of it satisfies the cast.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_comfirm_protocol, "field 'checkBox'", TextView.class);

    // This view has no activity field. The only reference to it here is viewTvRegister, which
    // unbind uses.
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");

    viewTvRegister = view;

    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override

      public void doClick(View v) {

        target.onViewClicked(v);

      }

    });

    view = Utils.findRequiredView(source, R.id.tv_forgot, "method 'onViewClicked'");

    viewTvForgot = view;

    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override

      public void doClick(View v) {

        target.onViewClicked(v);

      }

    });

    view = Utils.findRequiredView(source, R.id.send_code, "method 'onViewClicked'");

    viewSendCode = view;

    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override

      public void doClick(View v) {

        target.onViewClicked(v);

      }

    });

    view = Utils.findRequiredView(source, R.id.service_agreement, "method 'onViewClicked'");

    viewServiceAgreement = view;

    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override

      public void doClick(View v) {

        target.onViewClicked(v);

      }

    });

    view = Utils.findRequiredView(source, R.id.iv_wx, "method 'onViewClicked'");

    viewIvWx = view;

    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override

      public void doClick(View v) {

        target.onViewClicked(v);

      }

    });

    view = Utils.findRequiredView(source, R.id.service_agreement_2, "method 'onViewClicked'");

    viewServiceAgreement2 = view;

    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override

      public void doClick(View v) {

        target.onViewClicked(v);

      }

    });

    view = Utils.findRequiredView(source, R.id.btn_verifycode_login, "method 'onViewClicked'");

    viewBtnVerifycodeLogin = view;

    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override

      public void doClick(View v) {

        target.onViewClicked(v);

      }

    });

  }

  @CallSuper

  @Override

  public void unbind() {

    LoginMainActivity target = this.target;

    // A second unbind finds target already null and throws, so the activity must call it exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.etPhone = null;

    target.rlAuthCode = null;

    target.etAuthCode = null;

    target.etPassword = null;

    target.btnLogin = null;

    target.checkBox = null;

    // Removing each listener drops its captured reference to the activity. The view field is
    // nulled afterwards, so this binder ends up holding no views.
    viewBtnLogin.setOnClickListener(null);

    viewBtnLogin = null;

    viewTvRegister.setOnClickListener(null);

    viewTvRegister = null;

    viewTvForgot.setOnClickListener(null);

    viewTvForgot = null;

    viewSendCode.setOnClickListener(null);

    viewSendCode = null;

    viewServiceAgreement.setOnClickListener(null);

    viewServiceAgreement = null;

    viewIvWx.setOnClickListener(null);

    viewIvWx = null;

    viewServiceAgreement2.setOnClickListener(null);

    viewServiceAgreement2 = null;

    viewBtnVerifycodeLogin.setOnClickListener(null);

    viewBtnVerifycodeLogin = null;

  }

}
