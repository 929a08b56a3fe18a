/*
 * Connects CommissionRecordActivity's fields and click handling to its layout and undoes this
 * again. The constructor looks up six required views into the activity's fields and gives four
 * clickable views a debouncing listener. All four listeners call the same onViewClicked, so that
 * method must tell the views apart by their id. unbind reverses every step and may run only once.
 */
package com.teldalio.kid.market.app.activity.shop.withdrawal;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldalio.kid.market.app.R;

/**
 * Binds the toolbar, date filter and record list of CommissionRecordActivity and routes clicks on
 * iv_back, rl_date_filter, ll_txjl (withdrawal records) and tv_tx_to_wallet (withdraw) to
 * onViewClicked.
 */
public class CommissionRecordActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  public CommissionRecordActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  public View ivBackView;

  public View rlDateFilterView;

  public View llTxjlView;

  public View tvTxToWalletView;

  @UiThread
  public CommissionRecordActivity_ViewBinding(CommissionRecordActivity target) {
    // The activity form searches the whole window from its decor view, so setContentView must have
    // run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommissionRecordActivity_ViewBinding(final CommissionRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout and names the field in its
    // message; findRequiredViewAsType also checks the view's type.
    target.viewStatusbar = Utils.findRequiredView(source, R.id.view_statusbar, "field 'viewStatusbar'");
    target.tvDateFilter = Utils.findRequiredViewAsType(source, R.id.tv_date_filter, "field 'tvDateFilter'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvPriceTx = Utils.findRequiredViewAsType(source, R.id.tv_price_tx, "field 'tvPriceTx'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.mRlBg = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_title, "field 'mRlBg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_date_filter, "method 'onViewClicked'");
    rlDateFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_txjl, "method 'onViewClicked'");
    llTxjlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tx_to_wallet, "method 'onViewClicked'");
    tvTxToWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommissionRecordActivity target = this.target;
    // A second unbind throws instead of clearing nulls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatusbar = null;
    target.tvDateFilter = null;
    target.recyclerView = null;
    target.tvPriceTx = null;
    target.toolbarTitle = null;
    target.mRlBg = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold the
    // anonymous listeners that point back to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlDateFilterView.setOnClickListener(null);
    rlDateFilterView = null;
    llTxjlView.setOnClickListener(null);
    llTxjlView = null;
    tvTxToWalletView.setOnClickListener(null);
    tvTxToWalletView = null;
  }
}
