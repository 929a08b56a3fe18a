/*
 * Wires a GoodsSizeActivity to its layout. The constructor stores the list and the low and high
 * inputs in the activity and sends clicks on tv_bottom and tv_add_brand to its onViewClicked.
 * unbind clears those fields, detaches both listeners, and may run only once per binding.
 */
package com.teldalio.kid.market.app.activity.mine.releaseGoods;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teldalio.kid.market.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GoodsSizeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; its null value tells unbind the bindings are already cleared.
   */
  public GoodsSizeActivity target;

  public View tvBottomView;

  public View tvAddBrandView;

  @UiThread
  public GoodsSizeActivity_ViewBinding(GoodsSizeActivity target) {
    // Searches from the window's decor view, so every required id must be in the activity's
    // content or the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsSizeActivity_ViewBinding(final GoodsSizeActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.etLow = Utils.findRequiredViewAsType(source, R.id.et_low, "field 'etLow'", EditText.class);
    target.etHight = Utils.findRequiredViewAsType(source, R.id.et_hight, "field 'etHight'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_bottom, "method 'onViewClicked'");
    tvBottomView = view;
    // The debouncing wrapper filters rapid repeat taps; both buttons share onViewClicked, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_brand, "method 'onViewClicked'");
    tvAddBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsSizeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the views are released, so a second unbind throws at the check above instead
    // of touching the already-nulled views.
    this.target = null;

    target.mRecyclerView = null;
    target.etLow = null;
    target.etHight = null;

    tvBottomView.setOnClickListener(null);
    tvBottomView = null;
    tvAddBrandView.setOnClickListener(null);
    tvAddBrandView = null;
  }
}
