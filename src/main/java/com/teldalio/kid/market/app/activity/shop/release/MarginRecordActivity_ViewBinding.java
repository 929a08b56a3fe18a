/*
 * Binds MarginRecordActivity's recycler view field from a root view and clears it on unbind. The
 * one-argument constructor uses the window's decor view as that root, so it only finds the view
 * after the activity's content view is set.
 */
package com.teldalio.kid.market.app.activity.shop.release;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teldalio.kid.market.app.R;

import butterknife.internal.Utils;

public class MarginRecordActivity_ViewBinding implements Unbinder {
  public MarginRecordActivity target;

  @UiThread
  public MarginRecordActivity_ViewBinding(MarginRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarginRecordActivity_ViewBinding(MarginRecordActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarginRecordActivity target = this.target;
    // Unbinding twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
