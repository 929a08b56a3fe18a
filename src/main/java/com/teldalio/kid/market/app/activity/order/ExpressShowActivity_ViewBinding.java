/*
 * Wires ExpressShowActivity's @BindView fields and its copy-button click to views, and undoes that
 * wiring. The constructor looks up each id under the source view and assigns the matching field.
 * The tv_copy_code view also gets a debouncing listener that calls btnClick, and the view is kept
 * in copyCodeView. unbind clears the fields and that listener, and may run only once per binding.
 */
package com.teldalio.kid.market.app.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.teldalio.kid.market.app.R;

public class ExpressShowActivity_ViewBinding implements Unbinder {
  public ExpressShowActivity target;

  /**
   * Kept so that unbind can detach the click listener from the copy view.
   */
  public View copyCodeView;

  @UiThread
  public ExpressShowActivity_ViewBinding(ExpressShowActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be somewhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpressShowActivity_ViewBinding(final ExpressShowActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an error naming the quoted field when the id is missing or
    // the view has the wrong type.
    target.viewTopStatusbar = Utils.findRequiredView(source, R.id.view_top_statusbar, "field 'viewTopStatusbar'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.rightAction = Utils.findRequiredViewAsType(source, R.id.right_action, "field 'rightAction'", TextView.class);
    target.ivRightAction = Utils.findRequiredViewAsType(source, R.id.iv_right_action, "field 'ivRightAction'", ImageView.class);
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", LinearLayout.class);
    target.expressIvImg = Utils.findRequiredViewAsType(source, R.id.expressIvImg, "field 'expressIvImg'", RoundedImageView.class);
    target.tvKdgs = Utils.findRequiredViewAsType(source, R.id.tv_kdgs, "field 'tvKdgs'", TextView.class);
    target.tvKdCode = Utils.findRequiredViewAsType(source, R.id.tv_kd_code, "field 'tvKdCode'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.tv_copy_code, "field 'tvCopyCode' and method 'btnClick'");
    target.tvCopyCode = Utils.castView(view, R.id.tv_copy_code, "field 'tvCopyCode'", TextView.class);
    copyCodeView = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables, so one tap
    // gives one copy and one toast.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpressShowActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTopStatusbar = null;
    target.ivBack = null;
    target.toolbarTitle = null;
    target.rightAction = null;
    target.ivRightAction = null;
    target.rlToolbar = null;
    target.expressIvImg = null;
    target.tvKdgs = null;
    target.tvKdCode = null;
    target.tvCopyCode = null;
    target.tvDate = null;
    target.tvNum = null;
    target.mRecyclerView = null;

    copyCodeView.setOnClickListener(null);
    copyCodeView = null;
  }
}
