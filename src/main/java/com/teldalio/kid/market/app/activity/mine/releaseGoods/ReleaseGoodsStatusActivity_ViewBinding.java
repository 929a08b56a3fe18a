/*
 * Connects ReleaseGoodsStatusActivity to its layout: the constructors find the recycler view and
 * refresh layout under the given root, by default the window's decor view, and store them in the
 * activity's fields, failing if either is missing or of the wrong type; unbind sets them back to
 * null.
 */
package com.teldalio.kid.market.app.activity.mine.releaseGoods;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teldalio.kid.market.app.R;

import butterknife.internal.Utils;

public class ReleaseGoodsStatusActivity_ViewBinding implements Unbinder {
  public ReleaseGoodsStatusActivity target;

  @UiThread
  public ReleaseGoodsStatusActivity_ViewBinding(ReleaseGoodsStatusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseGoodsStatusActivity_ViewBinding(ReleaseGoodsStatusActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseGoodsStatusActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
