/*
 * Connects CategoryFragment to its layout through ButterKnife: the constructor fills the
 * fragment's four view fields and routes clicks on three header views to btnClick. It keeps those
 * three views so unbind can detach their listeners. unbind may run only once; it clears the
 * fragment's fields, removes each listener and then drops its own references.
 */
package com.teldalio.kid.market.app.activity.category;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldalio.kid.market.app.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CategoryFragment_ViewBinding implements Unbinder {
  public CategoryFragment target;
  public View viewSearchKey;
  public View viewScan;
  public View viewBack;

  @UiThread
  public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field description if the id is missing from the layout or
    // the view has another type, so layout mismatches surface here at bind time.
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'mFlowLayout'", TagFlowLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'flContainer'", FrameLayout.class);
    target.recyclerViewCommon = Utils.findRequiredViewAsType(source, R.id.recycler_view_common, "field 'recyclerViewCommon'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.et_search_key, "method 'btnClick'");
    viewSearchKey = view;
    // DebouncingOnClickListener drops a click that comes too soon after the previous one, so a
    // fast double tap reaches btnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scan, "method 'btnClick'");
    viewScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'btnClick'");
    viewBack = view;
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
    CategoryFragment target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
    this.target = null;

    target.mFlowLayout = null;
    target.recyclerView = null;
    target.flContainer = null;
    target.recyclerViewCommon = null;

    // The listeners hold target, so removing them lets the views stop referring to the fragment.
    viewSearchKey.setOnClickListener(null);
    viewSearchKey = null;
    viewScan.setOnClickListener(null);
    viewScan = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

  }
}
