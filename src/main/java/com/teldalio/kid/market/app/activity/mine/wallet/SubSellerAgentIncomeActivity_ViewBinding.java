/*
 * Binds SubSellerAgentIncomeActivity's toolbar, tab strip and pager fields to their views in the
 * layout, and clears them in unbind.
 */
package com.teldalio.kid.market.app.activity.mine.wallet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.view.NoScrollViewPager;

public class SubSellerAgentIncomeActivity_ViewBinding implements Unbinder {
  public SubSellerAgentIncomeActivity target;

  @UiThread
  public SubSellerAgentIncomeActivity_ViewBinding(SubSellerAgentIncomeActivity target) {
    // The window's decor view is the search root, so the whole activity layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubSellerAgentIncomeActivity_ViewBinding(SubSellerAgentIncomeActivity target,
      View source) {
    this.target = target;

    // A missing or wrongly typed view throws at bind time, and the message names the field
    // involved.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewpagertab = Utils.findRequiredViewAsType(source, R.id.viewpagertab, "field 'viewpagertab'", SmartTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubSellerAgentIncomeActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewpagertab = null;
    target.viewpager = null;
  }
}
