/*
 * Looks up WalletTXActivity's views in the given root and stores them in its fields. It fails with
 * the quoted field name when a required id is missing or has the wrong type. The button, the right
 * toolbar action and the rl_xuanzhe row all call target.click, through listeners that drop
 * repeated quick clicks. unbind may run only once: it clears the fields and the listeners, and a
 * second call throws.
 */
package com.teldalio.kid.market.app.activity.mine.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldalio.kid.market.app.R;

/**
 * Binds the withdrawal form and toolbar of WalletTXActivity and routes clicks on the account row,
 * the record action and the withdraw button to click.
 */
public class WalletTXActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. That is how a repeated unbind is detected.
   */
  public WalletTXActivity target;

  /**
   * These views are kept separately from the target's fields so that unbind can remove their
   * listeners.
   */
  public View btnTxView;

  public View rightActionView;

  public View rlXuanzheView;

  /**
   * Uses the activity's decor view as the root, so the content view must already be set when this
   * runs.
   */
  @UiThread
  public WalletTXActivity_ViewBinding(WalletTXActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletTXActivity_ViewBinding(final WalletTXActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvFlag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'tvFlag'", TextView.class);
    target.tvYue = Utils.findRequiredViewAsType(source, R.id.tv_yue, "field 'tvYue'", TextView.class);
    target.payWayTvPrice = Utils.findRequiredViewAsType(source, R.id.payWayTvPrice, "field 'payWayTvPrice'", AppCompatEditText.class);
    // The description string is the text used in the error if this view is missing.
    view = Utils.findRequiredView(source, R.id.btn_tx, "field 'btnTx' and method 'click'");
    target.btnTx = Utils.castView(view, R.id.btn_tx, "field 'btnTx'", TextView.class);
    btnTxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_action, "field 'rightAction' and method 'click'");
    target.rightAction = Utils.castView(view, R.id.right_action, "field 'rightAction'", TextView.class);
    rightActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.viewTopStatusbar = Utils.findRequiredView(source, R.id.view_top_statusbar, "field 'viewTopStatusbar'");
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.ivRightAction = Utils.findRequiredViewAsType(source, R.id.iv_right_action, "field 'ivRightAction'", ImageView.class);
    // This row has no field on the target. Only its listener is set, which is why rlXuanzheView is
    // its only reference.
    view = Utils.findRequiredView(source, R.id.rl_xuanzhe, "method 'click'");
    rlXuanzheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletTXActivity target = this.target;
    // Clearing target first is what makes a second unbind throw instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvFlag = null;
    target.tvYue = null;
    target.payWayTvPrice = null;
    target.btnTx = null;
    target.rightAction = null;
    target.viewTopStatusbar = null;
    target.rlToolbar = null;
    target.ivBack = null;
    target.toolbarTitle = null;
    target.ivRightAction = null;

    // The listeners hold the target, so removing them releases the activity.
    btnTxView.setOnClickListener(null);
    btnTxView = null;
    rightActionView.setOnClickListener(null);
    rightActionView = null;
    rlXuanzheView.setOnClickListener(null);
    rlXuanzheView = null;
  }
}
