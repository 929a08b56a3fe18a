/*
 * Fills the eight @BindView fields of PaySucceedActivity by view id when it is constructed, and
 * clears them again in unbind. A missing or wrongly typed view makes the constructor throw; the
 * quoted field name goes into the error message.
 */
package com.teldalio.kid.market.app.activity.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.teldalio.kid.market.app.R;

public class PaySucceedActivity_ViewBinding implements Unbinder {
  public PaySucceedActivity target;

  @UiThread
  public PaySucceedActivity_ViewBinding(PaySucceedActivity target) {
    // Looks up views under the window's decor view, so it must run after the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySucceedActivity_ViewBinding(PaySucceedActivity target, View source) {
    this.target = target;

    target.mPriceView = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPriceView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.viewStatusbar = Utils.findRequiredView(source, R.id.view_statusbar, "field 'viewStatusbar'");
    target.mRlBg = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_title, "field 'mRlBg'", RelativeLayout.class);
    target.showOrder = Utils.findRequiredViewAsType(source, R.id.show_order, "field 'showOrder'", RoundTextView.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySucceedActivity target = this.target;
    // unbind works only once: a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so a repeated call fails at
    // the check above.
    this.target = null;

    target.mPriceView = null;
    target.mRecyclerView = null;
    target.scrollView = null;
    target.viewStatusbar = null;
    target.mRlBg = null;
    target.showOrder = null;
    target.mToolbarTitle = null;
    target.mBack = null;
  }
}
