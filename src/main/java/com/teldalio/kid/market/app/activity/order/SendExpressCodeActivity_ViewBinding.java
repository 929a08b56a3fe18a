/*
 * Looks up each of SendExpressCodeActivity's eleven @BindView views by id under the given root,
 * assigns each to the matching public field, and clears all of them in unbind. The one-argument
 * constructor uses the window's decor view as the root. The content layout must therefore already
 * be set, or every lookup fails.
 */
package com.teldalio.kid.market.app.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldalio.kid.market.app.R;

public class SendExpressCodeActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null while bound. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  public SendExpressCodeActivity target;

  @UiThread
  public SendExpressCodeActivity_ViewBinding(SendExpressCodeActivity target) {
    // Passes the decor view on so the search covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendExpressCodeActivity_ViewBinding(SendExpressCodeActivity target, View source) {
    this.target = target;

    // Each lookup throws, with the quoted field name in its message, if the id is missing or the
    // view has another class. A layout change therefore shows up here at bind time rather than as
    // a null field later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvRefundOrderId = Utils.findRequiredViewAsType(source, R.id.tv_refund_order_id, "field 'tvRefundOrderId'", TextView.class);
    target.ivBtnScan = Utils.findRequiredViewAsType(source, R.id.iv_btn_scan, "field 'ivBtnScan'", ImageView.class);
    target.tvReturnAddress = Utils.findRequiredViewAsType(source, R.id.tv_return_address, "field 'tvReturnAddress'", TextView.class);
    target.tvReceiverPhone = Utils.findRequiredViewAsType(source, R.id.tv_receiver_phone, "field 'tvReceiverPhone'", TextView.class);
    target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tvReceiverName'", TextView.class);
    target.tvCopyExpressInfo = Utils.findRequiredViewAsType(source, R.id.tv_copy_express_info, "field 'tvCopyExpressInfo'", TextView.class);
    // This view is bound as a RelativeLayout, so the layout must put this id on a RelativeLayout
    // or a subclass of it.
    target.btnShowCustomerServicePop = Utils.findRequiredViewAsType(source, R.id.btn_show_customer_service_pop, "field 'btnShowCustomerServicePop'", RelativeLayout.class);
    target.tvComfirmSellServiceExpressInfo = Utils.findRequiredViewAsType(source, R.id.tv_comfirm_sell_service_express_info, "field 'tvComfirmSellServiceExpressInfo'", TextView.class);
    target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    // This field is bound last although it is declared third in the activity. The order does not
    // matter because each lookup is independent.
    target.etInputExpressCode = Utils.findRequiredViewAsType(source, R.id.et_input_express_code, "field 'etInputExpressCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendExpressCodeActivity target = this.target;
    // Fails fast on a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views. The activity's click
    // listeners use these fields, so they must not run after unbind.
    target.toolbar = null;
    target.tvRefundOrderId = null;
    target.ivBtnScan = null;
    target.tvReturnAddress = null;
    target.tvReceiverPhone = null;
    target.tvReceiverName = null;
    target.tvCopyExpressInfo = null;
    target.btnShowCustomerServicePop = null;
    target.tvComfirmSellServiceExpressInfo = null;
    target.tvCancle = null;
    target.etInputExpressCode = null;
  }
}
