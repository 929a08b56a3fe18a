/*
 * Binds the activity's two list views by id. The constructors look them up in the given view, or
 * in the window's decor view by default, and store them in the activity's fields; the lookup fails
 * if a view is missing or of the wrong type. unbind clears those fields and the stored target.
 */
package com.teldalio.kid.market.app.activity.mine.releaseGoods;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teldalio.kid.market.app.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class ReleaseHistoryActivity_ViewBinding implements Unbinder {
  public ReleaseHistoryActivity target;

  @UiThread
  public ReleaseHistoryActivity_ViewBinding(ReleaseHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseHistoryActivity_ViewBinding(ReleaseHistoryActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseHistoryActivity target = this.target;
    // The target is cleared below, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
