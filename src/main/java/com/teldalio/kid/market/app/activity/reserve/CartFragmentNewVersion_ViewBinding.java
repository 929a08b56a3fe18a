/*
 * Looks up each view by id in source and stores it in the fragment's fields, failing at once if a
 * view is missing or has the wrong type. Then it puts a debounced click listener on the pay button
 * that calls btnClick. unbind undoes this exactly once: it clears the fields and removes the
 * listener, and a second call throws.
 */
package com.teldalio.kid.market.app.activity.reserve;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldalio.kid.market.app.R;

/**
 * Binds the list, toolbar, totals and freight notice of CartFragmentNewVersion and routes the pay
 * button to btnClick.
 */
public class CartFragmentNewVersion_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  public CartFragmentNewVersion target;

  /**
   * Kept so unbind can remove the listener; no field of the fragment is assigned this view.
   */
  public View btnCartPayView;

  @UiThread
  public CartFragmentNewVersion_ViewBinding(final CartFragmentNewVersion target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.rightAction = Utils.findRequiredViewAsType(source, R.id.right_action, "field 'rightAction'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.cbCartAll = Utils.findRequiredViewAsType(source, R.id.cb_cart_all, "field 'cbCartAll'", CheckBox.class);
    target.tvCartNum = Utils.findRequiredViewAsType(source, R.id.tv_cart_num, "field 'tvCartNum'", TextView.class);
    target.tvCartPrice = Utils.findRequiredViewAsType(source, R.id.tv_cart_price, "field 'tvCartPrice'", TextView.class);
    target.noticeFreight = Utils.findRequiredViewAsType(source, R.id.tv_notice_freight, "field 'noticeFreight'", TextView.class);
    target.cartFreight = Utils.findRequiredViewAsType(source, R.id.tv_cart_freight, "field 'cartFreight'", TextView.class);
    // The quoted text names btnClick in the error raised if the pay button is missing.
    view = Utils.findRequiredView(source, R.id.btn_cart_pay, "method 'btnClick'");
    btnCartPayView = view;
    // DebouncingOnClickListener drops repeat clicks until the main thread has run its posted
    // reset, so a fast double tap calls btnClick once.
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
    CartFragmentNewVersion target = this.target;
    // The target is read and cleared before anything else, so any later unbind call reaches the
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.toolbarTitle = null;
    target.rightAction = null;
    target.refreshLayout = null;
    target.mRecyclerView = null;
    target.llBottom = null;
    target.cbCartAll = null;
    target.tvCartNum = null;
    target.tvCartPrice = null;
    target.noticeFreight = null;
    target.cartFreight = null;

    // Removing the listener drops the anonymous class's captured reference to the fragment.
    btnCartPayView.setOnClickListener(null);
    btnCartPayView = null;
  }
}
