/*
 * Wires RegisterNewFragment's views and its three click listeners in the constructor, reading each
 * id with a required lookup, so a layout missing one fails at once. Every clickable view is kept
 * in this object as well as in the fragment, because unbind clears the fragment's fields before it
 * removes the listeners. The binding must be unbound once; a second call throws.
 */
package com.teldalio.kid.market.app.activity.account.register;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldalio.kid.market.app.R;

/**
 * Binds the inputs and buttons of RegisterNewFragment and routes clicks on btn_register, send_code
 * and tv_contact_us to btnClick. Its @OnClick lists only those three ids, so the service_agreement
 * and service_agreement_2 cases of btnClick get no listener; the agreement texts open through the
 * clickable spans of tv_regist_page_agree_protocol instead.
 */
public class RegisterNewFragment_ViewBinding implements Unbinder {
  public RegisterNewFragment target;

  public View btnRegisterView;

  public View tvContactUsView;

  public View sendCodeView;

  @UiThread
  public RegisterNewFragment_ViewBinding(final RegisterNewFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or of another type; the quoted text names
    // the field in the error.
    target.etReferralCode = Utils.findRequiredViewAsType(source, R.id.et_referral_code, "field 'etReferralCode'", EditText.class);
    target.checkImage = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'checkImage'", ImageView.class);
    // btn_register is both a field and a click target, so it is looked up once, cast, and saved in
    // btnRegisterView.
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'btnClick'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", TextView.class);
    btnRegisterView = view;
    // All three listeners pass the view itself, leaving btnClick to pick the action by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.et_password_confirm, "field 'etPasswordConfirm'", EditText.class);
    // view_di_referral_code is kept as a plain View, so any view type in the layout satisfies it.
    target.viewDiReferralCode = Utils.findRequiredView(source, R.id.view_di_referral_code, "field 'viewDiReferralCode'");
    target.tvHasYqm = Utils.findRequiredViewAsType(source, R.id.tv_has_yqm, "field 'tvHasYqm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_contact_us, "field 'tvContactUs' and method 'btnClick'");
    target.tvContactUs = Utils.castView(view, R.id.tv_contact_us, "field 'tvContactUs'", TextView.class);
    tvContactUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'btnClick'");
    target.sendCode = Utils.castView(view, R.id.send_code, "field 'sendCode'", TextView.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    // protocolView is bound without a listener, so unbind only clears the field.
    target.protocolView = Utils.findRequiredViewAsType(source, R.id.tv_regist_page_agree_protocol, "field 'protocolView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local lets the fields be cleared after this.target is nulled, which
    // marks the binding as released.
    RegisterNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etReferralCode = null;
    target.checkImage = null;
    target.btnRegister = null;
    target.etPhone = null;
    target.etCode = null;
    target.etPassword = null;
    target.etPasswordConfirm = null;
    target.viewDiReferralCode = null;
    target.tvHasYqm = null;
    target.tvContactUs = null;
    target.sendCode = null;
    target.protocolView = null;

    // Only the three views given listeners are detached; the other fields were plain lookups and
    // are just nulled above.
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    tvContactUsView.setOnClickListener(null);
    tvContactUsView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
  }
}
