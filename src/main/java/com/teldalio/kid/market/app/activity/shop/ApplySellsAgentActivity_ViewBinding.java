/*
 * Looks up the nine views of the sells-agent layout by id and assigns them to the public fields of
 * ApplySellsAgentActivity. unbind sets those fields back to null. Any view that is missing or has
 * the wrong type makes the constructor throw. No listeners are attached here, because the activity
 * wires its own clicks in init.
 */
package com.teldalio.kid.market.app.activity.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teldalio.kid.market.app.R;

import butterknife.internal.Utils;

public class ApplySellsAgentActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check in unbind relies on that.
   */
  public ApplySellsAgentActivity target;

  @UiThread
  public ApplySellsAgentActivity_ViewBinding(ApplySellsAgentActivity target) {
    // Looks up views under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplySellsAgentActivity_ViewBinding(ApplySellsAgentActivity target, View source) {
    this.target = target;

    // Each lookup checks both that the id exists and the view's class, and names the field in the
    // error message.
    target.llHelp = Utils.findRequiredViewAsType(source, R.id.ll_help, "field 'llHelp'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditText.class);
    target.etId = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'etId'", EditText.class);
    target.etWxAccount = Utils.findRequiredViewAsType(source, R.id.et_wx_account, "field 'etWxAccount'", EditText.class);
    target.tvSubmitApply = Utils.findRequiredViewAsType(source, R.id.tv_submit_apply, "field 'tvSubmitApply'", TextView.class);
    target.rlChooseAddress = Utils.findRequiredViewAsType(source, R.id.rl_choose_address, "field 'rlChooseAddress'", RelativeLayout.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.tvAddressSellerAgent = Utils.findRequiredViewAsType(source, R.id.tv_address_seller_agent, "field 'tvAddressSellerAgent'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ApplySellsAgentActivity target = this.target;
    // A second unbind on the same binding throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the references are dropped; since this binding added no listeners, nothing else needs
    // undoing.
    target.llHelp = null;
    target.toolbar = null;
    target.etRealName = null;
    target.etId = null;
    target.etWxAccount = null;
    target.tvSubmitApply = null;
    target.rlChooseAddress = null;
    target.etAddress = null;
    target.tvAddressSellerAgent = null;
  }
}
