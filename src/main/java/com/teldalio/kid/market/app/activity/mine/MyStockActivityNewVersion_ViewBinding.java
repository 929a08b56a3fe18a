/*
 * Binds the views of MyStockActivityNewVersion by looking up each id in a source view and storing
 * it in the activity's matching public field, and clears those fields again on unbind. The
 * single-argument constructor uses the activity window's decor view as the source, so the content
 * view must be set before binding.
 */
package com.teldalio.kid.market.app.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teldalio.kid.market.app.R;

public class MyStockActivityNewVersion_ViewBinding implements Unbinder {
  public MyStockActivityNewVersion target;

  @UiThread
  public MyStockActivityNewVersion_ViewBinding(MyStockActivityNewVersion target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyStockActivityNewVersion_ViewBinding(MyStockActivityNewVersion target, View source) {
    // findRequiredViewAsType throws, naming the field, if an id is missing or the view has another
    // type, so the layout must contain all eight ids.
    this.target = target;

    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvMyStockList = Utils.findRequiredViewAsType(source, R.id.rv_my_stock_list, "field 'rvMyStockList'", RecyclerView.class);
    target.srlMyStockRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_my_stock_refresh_layout, "field 'srlMyStockRefreshLayout'", SmartRefreshLayout.class);
    target.btnScan = Utils.findRequiredViewAsType(source, R.id.btn_scan, "field 'btnScan'", RelativeLayout.class);
    target.etSearchKey = Utils.findRequiredViewAsType(source, R.id.et_search_key, "field 'etSearchKey'", EditText.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyStockActivityNewVersion target = this.target;
    // target doubles as a bound flag: unbind may run once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field leaves the activity holding no views after unbinding.
    target.tvToolbarTitle = null;
    target.toolbar = null;
    target.rvMyStockList = null;
    target.srlMyStockRefreshLayout = null;
    target.btnScan = null;
    target.etSearchKey = null;
    target.rlSearch = null;
    target.tvSearch = null;
  }
}
