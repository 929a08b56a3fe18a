/*
 * Connects ApplyWithdrawalActivity to its layout: the constructor looks up each required view by
 * id, stores it in the activity's public fields, and attaches debounced click listeners that
 * forward four views to onViewClicked. ButterKnife.bind(this) in the activity returns an instance
 * of this class as its Unbinder, and unbind reverses each of these steps.
 */
package com.teldalio.kid.market.app.activity.shop.withdrawal;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.teldalio.kid.market.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ApplyWithdrawalActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which then also serves as the sign that the bindings are gone.
   */
  public ApplyWithdrawalActivity target;

  /**
   * The four clickable views are kept here so unbind can remove their listeners; iv_back has no
   * activity field, so viewBack is its only reference.
   */
  public View viewIdcardZheng;

  public View viewIdcardFan;

  public View viewBtn;

  public View viewBack;

  @UiThread
  public ApplyWithdrawalActivity_ViewBinding(ApplyWithdrawalActivity target) {
    // The decor view is the search root, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyWithdrawalActivity_ViewBinding(final ApplyWithdrawalActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing, and the typed forms also throw if the
    // view has another class, so a layout that drops one of these views fails at bind time.
    target.etDPMC = Utils.findRequiredViewAsType(source, R.id.et_dpmc, "field 'etDPMC'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etZfb = Utils.findRequiredViewAsType(source, R.id.et_zfb, "field 'etZfb'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", EditText.class);
    // For views with both a field and a click handler, one lookup serves both: the view is cast
    // into the field and then given the listener; the description names both for the error text.
    view = Utils.findRequiredView(source, R.id.iv_idcard_zheng, "field 'ivIdcardZheng' and method 'onViewClicked'");
    target.ivIdcardZheng = Utils.castView(view, R.id.iv_idcard_zheng, "field 'ivIdcardZheng'", RoundedImageView.class);
    viewIdcardZheng = view;
    // DebouncingOnClickListener ignores a repeat click that comes before the previous one is
    // handled, so a quick double tap does not open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_idcard_fan, "field 'ivIdcardFan' and method 'onViewClicked'");
    target.ivIdcardFan = Utils.castView(view, R.id.iv_idcard_fan, "field 'ivIdcardFan'", RoundedImageView.class);
    viewIdcardFan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'onViewClicked'");
    target.tvBtn = Utils.castView(view, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    viewBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewDiDpmc = Utils.findRequiredView(source, R.id.view_di_dpmc, "field 'viewDiDpmc'");
    target.viewDiZfb = Utils.findRequiredView(source, R.id.view_di_zfb, "field 'viewDiZfb'");
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvTopHint = Utils.findRequiredViewAsType(source, R.id.tv_top_hint, "field 'tvTopHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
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
    ApplyWithdrawalActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etDPMC = null;
    target.etName = null;
    target.etZfb = null;
    target.etIdCard = null;
    target.ivIdcardZheng = null;
    target.ivIdcardFan = null;
    target.tvBtn = null;
    target.viewDiDpmc = null;
    target.viewDiZfb = null;
    target.toolbarTitle = null;
    target.tvTopHint = null;

    // Listeners are removed before the references are dropped, so the views no longer reach the
    // activity through the anonymous listeners.
    viewIdcardZheng.setOnClickListener(null);
    viewIdcardZheng = null;
    viewIdcardFan.setOnClickListener(null);
    viewIdcardFan = null;
    viewBtn.setOnClickListener(null);
    viewBtn = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
