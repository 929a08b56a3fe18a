/*
 * Wires a GoodsColorActivity to its layout views. The constructor finds the list, name field,
 * title and back icon by id and stores them in the activity's fields. It also sends clicks on the
 * back icon, tv_bottom and tv_add_brand to the activity's onViewClicked. unbind reverses all of
 * this, and it may run only once per binding.
 */
package com.teldalio.kid.market.app.activity.mine.releaseGoods;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teldalio.kid.market.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GoodsColorActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind, and unbind uses its null value to detect a
   * repeat call.
   */
  public GoodsColorActivity target;

  /**
   * Kept so unbind can detach the listener later; the same view is also stored in target.ivBack.
   */
  public View ivBackView;

  public View tvBottomView;

  public View tvAddBrandView;

  @UiThread
  public GoodsColorActivity_ViewBinding(GoodsColorActivity target) {
    // Searches from the window's decor view, so every id must be somewhere in the activity's
    // content; the findRequired calls throw when an id is absent.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsColorActivity_ViewBinding(final GoodsColorActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Each listener is a debouncing wrapper, so rapid repeat taps are dropped before they reach
    // onViewClicked. That one method serves all three views and must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom, "method 'onViewClicked'");
    tvBottomView = view;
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
    GoodsColorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views, so a second unbind throws at the check above instead of reaching
    // the already-nulled view fields.
    this.target = null;

    target.mRecyclerView = null;
    target.etName = null;
    target.toolbarTitle = null;
    target.ivBack = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvBottomView.setOnClickListener(null);
    tvBottomView = null;
    tvAddBrandView.setOnClickListener(null);
    tvAddBrandView = null;
  }
}
