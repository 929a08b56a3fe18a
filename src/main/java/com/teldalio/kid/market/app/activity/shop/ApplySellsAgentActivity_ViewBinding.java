package com.teldalio.kid.market.app.activity.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import annotation.CallSuper;
import annotation.UiThread;

import butterknife.Unbinder;

import com.teldalio.kid.market.app.R;

import binding.ViewFinder;

/**
 * Binds the agent form's views onto the activity. Click handlers are set in the activity itself,
 * so unbind() only has fields to clear.
 */
public class ApplySellsAgentActivity_ViewBinding implements Unbinder {
  public ApplySellsAgentActivity target;

  @UiThread
  public ApplySellsAgentActivity_ViewBinding(ApplySellsAgentActivity target) {
    // The decor view is the search root, so each id must be in activity_apply_sell_agent.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplySellsAgentActivity_ViewBinding(ApplySellsAgentActivity target, View source) {
    this.target = target;

    target.llHelp = ViewFinder.findRequiredViewAsType(source, R.id.ll_help, "field 'llHelp'", LinearLayout.class);
    target.toolbar = ViewFinder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etRealName = ViewFinder.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditText.class);
    target.etId = ViewFinder.findRequiredViewAsType(source, R.id.et_id, "field 'etId'", EditText.class);
    target.etWxAccount = ViewFinder.findRequiredViewAsType(source, R.id.et_wx_account, "field 'etWxAccount'", EditText.class);
    target.tvSubmitApply = ViewFinder.findRequiredViewAsType(source, R.id.tv_submit_apply, "field 'tvSubmitApply'", TextView.class);
    target.rlChooseAddress = ViewFinder.findRequiredViewAsType(source, R.id.rl_choose_address, "field 'rlChooseAddress'", RelativeLayout.class);
    target.etAddress = ViewFinder.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.tvAddressSellerAgent = ViewFinder.findRequiredViewAsType(source, R.id.tv_address_seller_agent, "field 'tvAddressSellerAgent'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ApplySellsAgentActivity target = this.target;
    // Each binding can be cleared only once; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so a repeated unbind() fails at the check above.
    this.target = null;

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
