/*
 * Looks up the ranking screen's toolbar views, list and nine podium TextViews by id and assigns
 * them to RankingListActivity's @BindView fields. unbind sets the same fields back to null. No
 * click listeners are attached here, so unbind has nothing to detach. Each lookup uses
 * Utils.findRequiredViewAsType, which throws if an id is missing or if the view is not of the
 * requested class.
 */
package com.teldalio.kid.market.app.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldalio.kid.market.app.R;

public class RankingListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call can be detected.
   */
  public RankingListActivity target;

  @UiThread
  public RankingListActivity_ViewBinding(RankingListActivity target) {
    // Uses the decor view as the root, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankingListActivity_ViewBinding(RankingListActivity target, View source) {
    this.target = target;

    // init uses recyclerView, mRlBg, ivRightAction and toolbarTitle without null checks, so they
    // must be bound before init runs.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mRlBg = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'mRlBg'", LinearLayout.class);
    target.ivRightAction = Utils.findRequiredViewAsType(source, R.id.iv_right_action, "field 'ivRightAction'", ImageView.class);
    // The layout's iv_back icon fills the field ivLeftAction.
    target.ivLeftAction = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivLeftAction'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
    target.tvNum2 = Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'tvNum2'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
    target.tvNum1 = Utils.findRequiredViewAsType(source, R.id.tv_num1, "field 'tvNum1'", TextView.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tvPrice1'", TextView.class);
    target.tvName3 = Utils.findRequiredViewAsType(source, R.id.tv_name3, "field 'tvName3'", TextView.class);
    target.tvNum3 = Utils.findRequiredViewAsType(source, R.id.tv_num3, "field 'tvNum3'", TextView.class);
    target.tvPrice3 = Utils.findRequiredViewAsType(source, R.id.tv_price3, "field 'tvPrice3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingListActivity target = this.target;
    // A second unbind call throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any code that reads these fields gets null, including the podium TextViews used
    // by bindTopThree.
    target.recyclerView = null;
    target.mRlBg = null;
    target.ivRightAction = null;
    target.ivLeftAction = null;
    target.toolbarTitle = null;
    target.tvName2 = null;
    target.tvNum2 = null;
    target.tvPrice2 = null;
    target.tvName1 = null;
    target.tvNum1 = null;
    target.tvPrice1 = null;
    target.tvName3 = null;
    target.tvNum3 = null;
    target.tvPrice3 = null;
  }
}
