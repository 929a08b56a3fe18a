/*
 * Finds the toolbar, member list and refresh layout of the VIP list screen by resource id and
 * stores them in the activity's fields. It sets no click listeners, so unbind only clears those
 * three fields.
 */
package com.teldalio.kid.market.app.activity.shop;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teldalio.kid.market.app.R;

public class MyShopVipListActivity_ViewBinding implements Unbinder {
  public MyShopVipListActivity target;

  @UiThread
  public MyShopVipListActivity_ViewBinding(MyShopVipListActivity target) {
    // Falls back to the window's decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyShopVipListActivity_ViewBinding(MyShopVipListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvVipList = Utils.findRequiredViewAsType(source, R.id.rv_vip_list, "field 'rvVipList'", RecyclerView.class);
    target.srlVipListRefresh = Utils.findRequiredViewAsType(source, R.id.srl_vip_list_refresh, "field 'srlVipListRefresh'", SmartRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MyShopVipListActivity target = this.target;
    // Clearing target first makes a second unbind fail here rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvVipList = null;
    target.srlVipListRefresh = null;
  }
}
