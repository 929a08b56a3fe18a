/*
 * Binds OrderReturnActivity's views to its fields and routes two buttons, right_action in the
 * toolbar and tv_sure, to the same target.btnSure(v). The clicked view is passed through, so
 * btnSure receives either button and can tell them apart by that view. Both button views are held
 * in fields so unbind can remove their listeners after nulling the fourteen view fields and
 * clearing target.
 */
package com.teldalio.kid.market.app.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teldalio.kid.market.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OrderReturnActivity_ViewBinding implements Unbinder {
  public OrderReturnActivity target;

  public View viewRightAction;

  public View viewSure;

  @UiThread
  public OrderReturnActivity_ViewBinding(OrderReturnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderReturnActivity_ViewBinding(final OrderReturnActivity target, View source) {
    this.target = target;

    View view;
    target.viewTopStatusbar = Utils.findRequiredView(source, R.id.view_top_statusbar, "field 'viewTopStatusbar'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // right_action is both a field and a click target, so it is found once as a plain View and
    // then cast, and its description names both field and method for the error message.
    view = Utils.findRequiredView(source, R.id.right_action, "field 'rightAction' and method 'btnSure'");
    // castView throws IllegalStateException if the view at right_action is not a TextView.
    target.rightAction = Utils.castView(view, R.id.right_action, "field 'rightAction'", TextView.class);
    viewRightAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnSure(v);
      }
    });

    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", LinearLayout.class);

    target.etHuohao = Utils.findRequiredViewAsType(source, R.id.et_huohao, "field 'etHuohao'", EditText.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    // etPrice and etReturnPrice are bound as TextView, so the layout may use either a TextView or
    // an EditText there, since EditText extends TextView.
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", TextView.class);
    target.etReturnPrice = Utils.findRequiredViewAsType(source, R.id.et_return_price, "field 'etReturnPrice'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvReturn = Utils.findRequiredViewAsType(source, R.id.tv_return, "field 'tvReturn'", TextView.class);
    target.tvMatSize = Utils.findRequiredViewAsType(source, R.id.tv_mat_size, "field 'tvMatSize'", TextView.class);
    target.recyclerViewColor = Utils.findRequiredViewAsType(source, R.id.recycler_view_color, "field 'recyclerViewColor'", RecyclerView.class);
    // tv_sure has no field on the activity; it is looked up only to attach the second btnSure
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'btnSure'");
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnSure(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    OrderReturnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTopStatusbar = null;
    target.ivBack = null;
    target.toolbarTitle = null;
    target.rightAction = null;
    target.rlToolbar = null;
    target.etHuohao = null;
    target.etNum = null;
    target.etPrice = null;
    target.etReturnPrice = null;
    target.etRemark = null;
    target.rvList = null;
    target.tvReturn = null;
    target.tvMatSize = null;
    target.recyclerViewColor = null;

    // Listeners are removed through the views kept in this binding, because the activity's own
    // fields were already nulled above.
    viewRightAction.setOnClickListener(null);
    viewRightAction = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
  }
}
