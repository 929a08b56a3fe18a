/*
 * Looks up each view of RegisterFragment by id, writes it into the fragment's fields, and attaches
 * debounced click listeners that pass the clicked view to btnClick, which tells the four clicks
 * apart by that view. The clickable views are also kept in this object, so unbind can remove their
 * listeners after clearing the fragment's fields; unbind may run only once.
 */
package com.teldalio.kid.market.app.activity.account.register;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldalio.kid.market.app.R;

/**
 * Binds the inputs and buttons of RegisterFragment and routes its four clicks to btnClick.
 */
public class RegisterFragment_ViewBinding implements Unbinder {
  public RegisterFragment target;

  public View sendCodeView;

  public View btnRegisterView;

  public View tvContactUsView;

  public View serviceAgreementView;

  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // The view is looked up once, cast for the field and kept in sendCodeView for unbind.
    view = Utils.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'btnClick'");
    target.sendCode = Utils.castView(view, R.id.send_code, "field 'sendCode'", TextView.class);
    sendCodeView = view;
    // DebouncingOnClickListener drops clicks that come right after an earlier debounced click, so
    // a fast double tap reaches btnClick once.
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
    target.etReferralCode = Utils.findRequiredViewAsType(source, R.id.et_referral_code, "field 'etReferralCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_contact_us, "field 'tvContactUs' and method 'btnClick'");
    target.tvContactUs = Utils.castView(view, R.id.tv_contact_us, "field 'tvContactUs'", TextView.class);
    tvContactUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    target.tvHasYqm = Utils.findRequiredViewAsType(source, R.id.tv_has_yqm, "field 'tvHasYqm'", TextView.class);
    target.viewDiReferralCode = Utils.findRequiredView(source, R.id.view_di_referral_code, "field 'viewDiReferralCode'");
    // service_agreement has a click handler but no field, so only serviceAgreementView holds it.
    view = Utils.findRequiredView(source, R.id.service_agreement, "method 'btnClick'");
    serviceAgreementView = view;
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
    RegisterFragment target = this.target;
    // A second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.sendCode = null;
    target.btnRegister = null;
    target.etReferralCode = null;
    target.tvContactUs = null;
    target.tvHasYqm = null;
    target.viewDiReferralCode = null;

    // Removing the listeners drops their references to the fragment, so these views no longer
    // reach it.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    tvContactUsView.setOnClickListener(null);
    tvContactUsView = null;
    serviceAgreementView.setOnClickListener(null);
    serviceAgreementView = null;
  }
}
