/*
 * Binds SearchActivity's views and click handlers. The constructor assigns ten view fields by id
 * and attaches debouncing click listeners to three more views. All three listeners call
 * target.onViewClicked, which has to tell them apart by the view it receives. unbind reverses
 * this: it nulls the fields, detaches the listeners and drops the target, and it may run only
 * once.
 */
package com.teldalio.kid.market.app.activity.search;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teldalio.kid.market.app.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchActivity_ViewBinding implements Unbinder {
  public SearchActivity target;

  /**
   * The clickable views are kept as fields only so that unbind can detach their listeners.
   */
  public View ivBackSearch;

  public View btnScan;

  public View tvFilter;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, so a layout change shows up here at bind time.
    target.etSearchKey = Utils.findRequiredViewAsType(source, R.id.et_search_key, "field 'etSearchKey'", EditText.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'mFlowLayout'", TagFlowLayout.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.tvCurrentPage = Utils.findRequiredViewAsType(source, R.id.tv_current_page, "field 'tvCurrentPage'", TextView.class);
    target.tvTotalPage = Utils.findRequiredViewAsType(source, R.id.tv_total_page, "field 'tvTotalPage'", TextView.class);
    target.tvTJSS = Utils.findRequiredViewAsType(source, R.id.tv_tjss, "field 'tvTJSS'", TextView.class);
    target.llPage = Utils.findRequiredViewAsType(source, R.id.ll_page, "field 'llPage'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mAssociativeRecyclerView = Utils.findRequiredViewAsType(source, R.id.associative_recycler_view, "field 'mAssociativeRecyclerView'", RecyclerView.class);
    ivBackSearch = Utils.findRequiredView(source, R.id.iv_back_search, "method 'onViewClicked'");
    // DebouncingOnClickListener drops a click that arrives in quick succession after another, so a
    // double tap calls onViewClicked once.
    ivBackSearch.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    btnScan = Utils.findRequiredView(source, R.id.btn_scan, "method 'onViewClicked'");
    btnScan.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    tvFilter = Utils.findRequiredView(source, R.id.tv_filter, "method 'onViewClicked'");
    tvFilter.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchKey = null;
    target.mFlowLayout = null;
    target.llHistory = null;
    target.tvCurrentPage = null;
    target.tvTotalPage = null;
    target.tvTJSS = null;
    target.llPage = null;
    target.refreshLayout = null;
    target.mRecyclerView = null;
    target.mAssociativeRecyclerView = null;

    // Each listener is removed before its reference is dropped, so the view no longer calls into
    // the released activity.
    ivBackSearch.setOnClickListener(null);
    ivBackSearch = null;
    btnScan.setOnClickListener(null);
    btnScan = null;
    tvFilter.setOnClickListener(null);
    tvFilter = null;
  }
}
