/*
 * Connects four clickable views in a source view to MyShowShareGoodsHomeFragment.btnClick and
 * detaches them again on unbind. Each view is kept in a field so that unbind can clear its
 * listener.
 */
package com.teldalio.kid.market.app.activity.shop.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldalio.kid.market.app.R;

public class MyShowShareGoodsHomeFragment_ViewBinding implements Unbinder {
  public MyShowShareGoodsHomeFragment target;

  public View scanView;

  public View backView;

  public View hotSellView;

  public View searchView;

  @UiThread
  public MyShowShareGoodsHomeFragment_ViewBinding(final MyShowShareGoodsHomeFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id. The text names the target method
    // in that error.
    view = Utils.findRequiredView(source, R.id.btn_scan, "method 'btnClick'");
    scanView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding one to btnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'btnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_hot_sell_btn, "method 'btnClick'");
    hotSellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mat_code_search, "method 'btnClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener removes the views' references to the fragment, which the anonymous
    // listeners captured.
    scanView.setOnClickListener(null);
    scanView = null;
    backView.setOnClickListener(null);
    backView = null;
    hotSellView.setOnClickListener(null);
    hotSellView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
