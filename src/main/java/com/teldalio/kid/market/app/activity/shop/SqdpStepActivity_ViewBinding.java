/*
 * Connects SqdpStepActivity's public view fields to views found under a given root and forwards
 * clicks on the button and the three step views to its onViewClicked. The constructor looks up
 * each id as a required view, so a missing id or wrong view type fails during binding instead of
 * as a null later. The four clickable views are also kept here, because unbind needs them to
 * detach listeners after the activity's own fields are cleared. unbind clears every target field
 * and listener and may run only once.
 */
package com.teldalio.kid.market.app.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teldalio.kid.market.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SqdpStepActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; finding it null is how a second unbind is detected.
   */
  public SqdpStepActivity target;

  /**
   * This field and the three step-view fields below are kept only so unbind can remove each view's
   * click listener.
   */
  public View btnFirstView;

  public View viewTop1View;

  public View viewTop2View;

  public View viewTop3View;

  @UiThread
  public SqdpStepActivity_ViewBinding(SqdpStepActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SqdpStepActivity_ViewBinding(final SqdpStepActivity target, View source) {
    this.target = target;

    target.viewStatusbar = Utils.findRequiredView(source, R.id.view_statusbar, "field 'viewStatusbar'");
    View view;
    // btnFirst needs both a field and a click handler, so the view is found once, cast to TextView
    // for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.btn_first, "field 'btnFirst' and method 'onViewClicked'");
    target.btnFirst = Utils.castView(view, R.id.btn_first, "field 'btnFirst'", TextView.class);
    btnFirstView = view;
    // The debouncing listener ignores clicks that arrive too soon after one it has accepted, so a
    // quick double tap cannot start the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_bottom_layout, "field 'llBottomLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.view_top_1, "field 'viewTop1' and method 'onViewClicked'");
    // viewTop1 is declared as a plain View, so the found view is assigned without a cast. The same
    // holds for the other two step views.
    target.viewTop1 = view;
    viewTop1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_top_2, "field 'viewTop2' and method 'onViewClicked'");
    target.viewTop2 = view;
    viewTop2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_top_3, "field 'viewTop3' and method 'onViewClicked'");
    target.viewTop3 = view;
    viewTop3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining views have no click handler, so each is found and type-checked in one call.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.rightAction = Utils.findRequiredViewAsType(source, R.id.right_action, "field 'rightAction'", TextView.class);
    target.rlToolbarTitle = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_title, "field 'rlToolbarTitle'", RelativeLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tvTop3Title = Utils.findRequiredViewAsType(source, R.id.tv_top_3_title, "field 'tvTop3Title'", TextView.class);
    target.llTop3Content = Utils.findRequiredViewAsType(source, R.id.ll_top_3_content, "field 'llTop3Content'", LinearLayout.class);
    target.tvTop2Title = Utils.findRequiredViewAsType(source, R.id.tv_top_2_title, "field 'tvTop2Title'", TextView.class);
    target.llTop2Content = Utils.findRequiredViewAsType(source, R.id.ll_top_2_content, "field 'llTop2Content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SqdpStepActivity target = this.target;
    // Unbinding twice throws instead of silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.viewStatusbar = null;
    target.btnFirst = null;
    target.llBottomLayout = null;
    target.viewTop1 = null;
    target.viewTop2 = null;
    target.viewTop3 = null;
    target.scrollView = null;
    target.ivBack = null;
    target.toolbarTitle = null;
    target.rightAction = null;
    target.rlToolbarTitle = null;
    target.llTop = null;
    target.tvTop3Title = null;
    target.llTop3Content = null;
    target.tvTop2Title = null;
    target.llTop2Content = null;

    // Each anonymous listener captures target, so detaching them stops the views from keeping the
    // activity reachable.
    btnFirstView.setOnClickListener(null);
    btnFirstView = null;
    viewTop1View.setOnClickListener(null);
    viewTop1View = null;
    viewTop2View.setOnClickListener(null);
    viewTop2View = null;
    viewTop3View.setOnClickListener(null);
    viewTop3View = null;
  }
}
