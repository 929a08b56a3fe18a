/*
 * Binds RewardManageActivity's three amount TextViews and sends clicks on the two record rows and
 * the withdraw button to onViewClicked, which tells them apart by view id. unbind clears the
 * fields and detaches the listeners.
 */
package com.teldalio.kid.market.app.activity.mine.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldalio.kid.market.app.R;

public class RewardManageActivity_ViewBinding implements Unbinder {
  public RewardManageActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  public View sjjlView;
  public View tqjlView;
  public View withdrawView;

  @UiThread
  public RewardManageActivity_ViewBinding(RewardManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RewardManageActivity_ViewBinding(final RewardManageActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, naming the field in
    // the message.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSjjlPrice = Utils.findRequiredViewAsType(source, R.id.tv_sjjl_price, "field 'tvSjjlPrice'", TextView.class);
    target.tvTqjlPrice = Utils.findRequiredViewAsType(source, R.id.tv_tqjl_price, "field 'tvTqjlPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sjjl, "method 'onViewClicked'");
    sjjlView = view;
    // Butter Knife's debouncing listener ignores a click that arrives before the previous one has
    // been dispatched, so a quick double tap on withdraw does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tqjl, "method 'onViewClicked'");
    tqjlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tx_to_wallet, "method 'onViewClicked'");
    withdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardManageActivity target = this.target;
    // A second unbind is an error, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.tvSjjlPrice = null;
    target.tvTqjlPrice = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous listeners.
    sjjlView.setOnClickListener(null);
    sjjlView = null;
    tqjlView.setOnClickListener(null);
    tqjlView = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;
  }
}
