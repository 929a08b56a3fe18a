/*
 * Fills ContactActivity's five view fields from a root view and sends clicks on the save button
 * and the mobile text to its onViewClicked. Each id is looked up as required, so a missing view or
 * wrong type stops binding at once. The two clickable views are also held here so unbind can
 * detach their listeners. unbind nulls the target fields and listeners and throws if called a
 * second time.
 */
package com.teldalio.kid.market.app.activity.shop.contact;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teldalio.kid.market.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ContactActivity_ViewBinding implements Unbinder {
  public ContactActivity target;

  public View btnSaveView;

  public View tvMobileView;

  @UiThread
  public ContactActivity_ViewBinding(ContactActivity target) {
    // Searches from the window's decor view, covering the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactActivity_ViewBinding(final ContactActivity target, View source) {
    this.target = target;

    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", TextView.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.civAvatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civAvatar'", CircleImageView.class);
    // tvMobile is both displayed text and a click target, so one lookup serves the field and the
    // listener. Its clicks are debounced like the save button's.
    view = Utils.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile' and method 'onViewClicked'");
    target.tvMobile = Utils.castView(view, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    tvMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLxndtjr = Utils.findRequiredViewAsType(source, R.id.tv_lxndtjr, "field 'tvLxndtjr'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.btnSave = null;
    target.civAvatar = null;
    target.tvMobile = null;
    target.tvLxndtjr = null;

    // Each listener captures target, so removing them keeps the views from holding the activity
    // after unbind.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    tvMobileView.setOnClickListener(null);
    tvMobileView = null;
  }
}
