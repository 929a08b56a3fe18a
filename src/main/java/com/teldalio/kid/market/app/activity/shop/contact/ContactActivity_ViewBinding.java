package com.teldalio.kid.market.app.activity.shop.contact;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.annotation.CallSuper;
import app.annotation.BindingConstructor;

import butterknife.Unbinder;

import com.teldalio.kid.market.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.binding.ClickListener;
import app.binding.ViewFinder;

/**
 * Binds the views of ContactActivity and routes clicks on btn_save and tv_mobile to onViewClicked.
 */
public class ContactActivity_ViewBinding implements Unbinder {
  public ContactActivity target;

  public View btnSaveView;

  public View tvMobileView;

  @BindingConstructor
  public ContactActivity_ViewBinding(ContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @BindingConstructor
  public ContactActivity_ViewBinding(final ContactActivity target, View source) {
    this.target = target;

    target.etPhone = ViewFinder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    View view;
    view = ViewFinder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    // btn_save and tv_mobile are cast to TextView, so the layout must use a TextView or a subclass
    // for them.
    target.btnSave = ViewFinder.castView(view, R.id.btn_save, "field 'btnSave'", TextView.class);
    btnSaveView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.civAvatar = ViewFinder.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civAvatar'", CircleImageView.class);
    view = ViewFinder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile' and method 'onViewClicked'");
    target.tvMobile = ViewFinder.castView(view, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    tvMobileView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLxndtjr = ViewFinder.findRequiredViewAsType(source, R.id.tv_lxndtjr, "field 'tvLxndtjr'", TextView.class);
  }

  /**
   * Nulls the bound fields and removes both click listeners; a second call throws because target
   * was already cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    ContactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.btnSave = null;
    target.civAvatar = null;
    target.tvMobile = null;
    target.tvLxndtjr = null;

    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    tvMobileView.setOnClickListener(null);
    tvMobileView = null;
  }
}
