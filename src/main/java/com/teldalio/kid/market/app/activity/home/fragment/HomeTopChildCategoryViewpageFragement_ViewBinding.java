/*
 * A ButterKnife binding finds the fragment's grid RecyclerView in the inflated view and stores it
 * in the fragment's field. findRequiredViewAsType throws if that id is missing or has a different
 * type. unbind clears the field again and works only once.
 */
package com.teldalio.kid.market.app.activity.home.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldalio.kid.market.app.R;

public class HomeTopChildCategoryViewpageFragement_ViewBinding implements Unbinder {
  public HomeTopChildCategoryViewpageFragement target;

  @UiThread
  public HomeTopChildCategoryViewpageFragement_ViewBinding(HomeTopChildCategoryViewpageFragement target,
      View source) {
    this.target = target;

    target.rcHomeTopChildCategoryGridview = Utils.findRequiredViewAsType(source, R.id.rc_home_top_child_category_gridview, "field 'rcHomeTopChildCategoryGridview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTopChildCategoryViewpageFragement target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcHomeTopChildCategoryGridview = null;
  }
}
