/*
 * Wires a GoodsMaterialActivity to its layout. The constructor stores the list and name field in
 * the activity and sends clicks on tv_bottom and tv_add_brand to its onViewClicked. unbind clears
 * those fields, detaches both listeners, and may run only once per binding.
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

public class GoodsMaterialActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; a null value marks that the bindings were already cleared.
   */
  public GoodsMaterialActivity target;

  public View tvBottomView;

  public View tvAddBrandView;

  @UiThread
  public GoodsMaterialActivity_ViewBinding(GoodsMaterialActivity target) {
    // Searches from the window's decor view, so each required id must be in the activity's content
    // or the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsMaterialActivity_ViewBinding(final GoodsMaterialActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_bottom, "method 'onViewClicked'");
    tvBottomView = view;
    // The debouncing wrapper drops rapid repeat taps; onViewClicked tells the two buttons apart by
    // view id.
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
    GoodsMaterialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a repeated unbind fails at the check above rather than on the
    // already-cleared views.
    this.target = null;

    target.mRecyclerView = null;
    target.etName = null;

    tvBottomView.setOnClickListener(null);
    tvBottomView = null;
    tvAddBrandView.setOnClickListener(null);
    tvAddBrandView = null;
  }
}
