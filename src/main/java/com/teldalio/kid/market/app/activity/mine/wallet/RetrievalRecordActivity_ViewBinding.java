/*
 * Connects RetrievalRecordActivity's refreshLayout field to its view in the layout, and clears the
 * field again in unbind.
 */
package com.teldalio.kid.market.app.activity.mine.wallet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teldalio.kid.market.app.R;

public class RetrievalRecordActivity_ViewBinding implements Unbinder {
  public RetrievalRecordActivity target;

  @UiThread
  public RetrievalRecordActivity_ViewBinding(RetrievalRecordActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RetrievalRecordActivity_ViewBinding(RetrievalRecordActivity target, View source) {
    this.target = target;

    // Throws if the layout has no refresh_layout view of this type, naming the field in the
    // message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RetrievalRecordActivity target = this.target;
    // Unbinding a second time is an error, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
  }
}
