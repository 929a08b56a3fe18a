/*
 * Binds five views of AfterSellServiceActivity to its fields by resource id and clears them again,
 * using ButterKnife's Unbinder pattern. The two-argument constructor looks up each view under a
 * root view, and unbind later sets every field back to null so the activity no longer holds its
 * views.
 */
package com.teldalio.kid.market.app.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teldalio.kid.market.app.R;

import butterknife.internal.Utils;

public class AfterSellServiceActivity_ViewBinding implements Unbinder {
  public AfterSellServiceActivity target;

  @UiThread
  public AfterSellServiceActivity_ViewBinding(AfterSellServiceActivity target) {
    // With no root given, the window's decor view is the root, so each id is searched across the
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterSellServiceActivity_ViewBinding(AfterSellServiceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another class, and the
    // quoted field name goes into that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvAsProductList = Utils.findRequiredViewAsType(source, R.id.rv_as_product_list, "field 'rvAsProductList'", RecyclerView.class);
    target.btnScan = Utils.findRequiredViewAsType(source, R.id.btn_scan, "field 'btnScan'", RelativeLayout.class);
    target.etSearchKey = Utils.findRequiredViewAsType(source, R.id.et_search_key, "field 'etSearchKey'", EditText.class);
    target.tvMatCodeSearch = Utils.findRequiredViewAsType(source, R.id.tv_mat_code_search, "field 'tvMatCodeSearch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSellServiceActivity target = this.target;
    // The target doubles as the bound flag, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvAsProductList = null;
    target.btnScan = null;
    target.etSearchKey = null;
    target.tvMatCodeSearch = null;
  }
}
