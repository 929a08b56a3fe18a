/*
 * Looks up the guide pager and the page indicator in the activity's view tree and assigns them to
 * its fields, then clears them again on unbind.
 */
package com.teldalio.kid.market.app.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.home.view.PageIndicatorView;

import butterknife.internal.Utils;

public class LauncherActivityV2_ViewBinding implements Unbinder {
  public LauncherActivityV2 target;

  @UiThread
  public LauncherActivityV2_ViewBinding(LauncherActivityV2 target) {
    // Uses the window's decor view as the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LauncherActivityV2_ViewBinding(LauncherActivityV2 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has a different type, so the
    // layout must contain both views.
    target.flBeginFragmentLayout = Utils.findRequiredViewAsType(source, R.id.fl_begin_fragment_layout, "field 'flBeginFragmentLayout'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", PageIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LauncherActivityV2 target = this.target;
    // A second unbind throws; otherwise both fields are nulled so the activity no longer holds the
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flBeginFragmentLayout = null;
    target.indicator = null;
  }
}
