/*
 * Binds the views of OrderDetailActivity's layout to its fields with ButterKnife and routes the
 * copy button's click to target.btnClick(). The constructor finds twenty views by id under the
 * source root and writes each into the activity. The copy button is kept in viewBtnCopy only so
 * unbind can later detach its listener. unbind reverses the constructor: it clears target first,
 * then nulls the same twenty fields and removes the listener, so a second call throws instead of
 * touching a released activity.
 */
package com.teldalio.kid.market.app.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teldalio.kid.market.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind and null afterward; unbind uses that null to detect a
   * repeated call.
   */
  public OrderDetailActivity target;

  /**
   * The only handle unbind has for removing the copy button's click listener.
   */
  public View viewBtnCopy;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // With no root given, the search covers the whole window through its decor view, so every id
    // below may sit anywhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws IllegalStateException naming the quoted field if the id
    // is missing from the tree or the view is not of the given class. A layout change that drops
    // or retypes one of these ids therefore fails at bind time rather than later.
    target.llPayTime = Utils.findRequiredViewAsType(source, R.id.ll_pay_time, "field 'llPayTime'", LinearLayout.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.llTransactionNumber = Utils.findRequiredViewAsType(source, R.id.ll_transaction_number, "field 'llTransactionNumber'", LinearLayout.class);
    target.tvTransactionNumber = Utils.findRequiredViewAsType(source, R.id.tv_transaction_number, "field 'tvTransactionNumber'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // Bound as a plain View, so no type check applies here.
    target.viewStatusbar = Utils.findRequiredView(source, R.id.view_statusbar, "field 'viewStatusbar'");
    target.mRlBg = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_title, "field 'mRlBg'", RelativeLayout.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mBack'", ImageView.class);
    target.reFundPrice = Utils.findRequiredViewAsType(source, R.id.tv_refund_price, "field 'reFundPrice'", TextView.class);
    target.refountPriceInfoRArrow = Utils.findRequiredViewAsType(source, R.id.iv_refound_info, "field 'refountPriceInfoRArrow'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvOrderPayTime = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_time, "field 'tvOrderPayTime'", TextView.class);
    target.tvShippingTime = Utils.findRequiredViewAsType(source, R.id.tv_shipping_time, "field 'tvShippingTime'", TextView.class);
    target.tvReceiveGoodsTime = Utils.findRequiredViewAsType(source, R.id.tv_receive_goods_time, "field 'tvReceiveGoodsTime'", TextView.class);
    target.tvOrderCloseTime = Utils.findRequiredViewAsType(source, R.id.tv_order_close_time, "field 'tvOrderCloseTime'", TextView.class);
    target.llPayTimeLayout = Utils.findRequiredViewAsType(source, R.id.ll_pay_time_layout, "field 'llPayTimeLayout'", LinearLayout.class);
    target.llShippingTimeLayout = Utils.findRequiredViewAsType(source, R.id.ll_shipping_time_layout, "field 'llShippingTimeLayout'", LinearLayout.class);
    target.llReceiveTimeLayout = Utils.findRequiredViewAsType(source, R.id.ll_receive_time_layout, "field 'llReceiveTimeLayout'", LinearLayout.class);
    target.llCloseTimeLayout = Utils.findRequiredViewAsType(source, R.id.ll_close_time_layout, "field 'llCloseTimeLayout'", LinearLayout.class);
    // The copy button has no field on the activity and is found only to attach the listener, which
    // is why its description names the method.
    view = Utils.findRequiredView(source, R.id.btn_copy, "method 'btnClick'");
    viewBtnCopy = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick, so btnClick is not run
    // for every tap in a burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llPayTime = null;
    target.tvPayTime = null;
    target.llTransactionNumber = null;
    target.tvTransactionNumber = null;
    target.scrollView = null;
    target.viewStatusbar = null;
    target.mRlBg = null;
    target.mToolbarTitle = null;
    target.mBack = null;
    target.reFundPrice = null;
    target.refountPriceInfoRArrow = null;
    target.tvTime = null;
    target.tvOrderPayTime = null;
    target.tvShippingTime = null;
    target.tvReceiveGoodsTime = null;
    target.tvOrderCloseTime = null;
    target.llPayTimeLayout = null;
    target.llShippingTimeLayout = null;
    target.llReceiveTimeLayout = null;
    target.llCloseTimeLayout = null;

    // Detaching the listener drops the reference it holds to the activity through the captured
    // target.
    viewBtnCopy.setOnClickListener(null);
    viewBtnCopy = null;
  }
}
