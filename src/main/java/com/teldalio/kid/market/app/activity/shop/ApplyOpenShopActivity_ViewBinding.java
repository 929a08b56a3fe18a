/*
 * Binds the views of the shop-opening layout to the fields of ApplyOpenShopActivity, and sends
 * taps on the area chooser and the back icon to its onClick. It clears all of that again in
 * unbind. The two-argument constructor looks up each view by id under the given root and stores it
 * in the activity. Any view that is missing or has the wrong type makes the lookup throw. The two
 * clickable views are also kept in fields of this binding so that unbind can detach their
 * listeners. unbind may run only once per binding; a second call throws.
 */
package com.teldalio.kid.market.app.activity.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teldalio.kid.market.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ApplyOpenShopActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; null means the bindings are already cleared.
   */
  public ApplyOpenShopActivity target;

  /**
   * Kept only so unbind can remove the click listener set in the constructor.
   */
  public View chooseAreaView;

  public View backView;

  @UiThread
  public ApplyOpenShopActivity_ViewBinding(ApplyOpenShopActivity target) {
    // Lookups run under the window's decor view, so the activity's content view must already be
    // set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyOpenShopActivity_ViewBinding(final ApplyOpenShopActivity target, View source) {
    this.target = target;

    View view;
    target.rvUploadShopPhotoList = Utils.findRequiredViewAsType(source, R.id.rv_upload_shop_photo_list, "field 'rvUploadShopPhotoList'", RecyclerView.class);
    target.llUploadPhotoLayout = Utils.findRequiredViewAsType(source, R.id.ll_upload_photo_layout, "field 'llUploadPhotoLayout'", LinearLayout.class);
    target.etShopName = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'etShopName'", EditText.class);
    target.etShopWx = Utils.findRequiredViewAsType(source, R.id.et_shop_wx, "field 'etShopWx'", EditText.class);
    // The description text only appears in the exception raised when the view is missing. Here it
    // names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.ll_choose_area, "field 'llChooseArea' and method 'onClick'");
    target.llChooseArea = Utils.castView(view, R.id.ll_choose_area, "field 'llChooseArea'", LinearLayout.class);
    chooseAreaView = view;
    // ButterKnife's debouncing listener ignores taps that come in too quickly after one already
    // being handled, so onClick does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etInputAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_input_address_detail, "field 'etInputAddressDetail'", EditText.class);
    target.llBottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_bottom_layout, "field 'llBottomLayout'", LinearLayout.class);
    target.tvSubmitApply = Utils.findRequiredViewAsType(source, R.id.tv_submit_apply, "field 'tvSubmitApply'", TextView.class);
    target.tvChosenArea = Utils.findRequiredViewAsType(source, R.id.tv_chosen_area, "field 'tvChosenArea'", TextView.class);
    target.tvRejectReason = Utils.findRequiredViewAsType(source, R.id.tv_open_apply_reject_reason, "field 'tvRejectReason'", TextView.class);
    // The back icon has no field in the activity; this binding holds its only reference, in
    // backView.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ApplyOpenShopActivity target = this.target;
    // Reading target into a local and nulling the field first means a repeated unbind fails fast
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvUploadShopPhotoList = null;
    target.llUploadPhotoLayout = null;
    target.etShopName = null;
    target.etShopWx = null;
    target.llChooseArea = null;
    target.etInputAddressDetail = null;
    target.llBottomLayout = null;
    target.tvSubmitApply = null;
    target.tvChosenArea = null;
    target.tvRejectReason = null;

    // The anonymous listeners capture target, so detaching them stops the views from holding on to
    // the activity after unbind.
    chooseAreaView.setOnClickListener(null);
    chooseAreaView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
