/*
 * Looks up four required views in the fragment's layout and gives each one a debouncing listener
 * that passes the clicked view to target.btnClick. Each view is kept in a field so that unbind can
 * remove its listener again.
 */
package com.teldalio.kid.market.app.activity.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldalio.kid.market.app.R;

/**
 * HomeFragment binds no fields; this only routes clicks on the hot-sell entry, category, scan and
 * search box to btnClick.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  public HomeFragment target;

  public View flHotSellBtnView;

  public View btnCategoryView;

  public View btnScanView;

  public View etSearchKeyView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing from source; the description text goes into that error.
    view = Utils.findRequiredView(source, R.id.fl_hot_sell_btn, "method 'btnClick'");
    flHotSellBtnView = view;
    // Debouncing drops a repeated tap that arrives before the previous click has been handled, so
    // one double tap runs btnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view is passed along, so btnClick can tell the four entries apart by id.
        target.btnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_category, "method 'btnClick'");
    btnCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scan, "method 'btnClick'");
    btnScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_search_key, "method 'btnClick'");
    etSearchKeyView = view;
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
    HomeFragment target = this.target;
    // Calling unbind twice throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The listeners reach the fragment through target; clearing them cuts the link from the views
    // back to it.
    flHotSellBtnView.setOnClickListener(null);
    flHotSellBtnView = null;
    btnCategoryView.setOnClickListener(null);
    btnCategoryView = null;
    btnScanView.setOnClickListener(null);
    btnScanView = null;
    etSearchKeyView.setOnClickListener(null);
    etSearchKeyView = null;
  }
}
