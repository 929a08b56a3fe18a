/*
 * Binds four views of an ApplyAgentNewVersion into its fields and sends clicks on four other views
 * to onViewClick, each through a debouncing listener. unbind reverses both. Every lookup is
 * required, so a missing id fails at bind time instead of later.
 */
package com.teldalio.kid.market.app.activity.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldalio.kid.market.app.R;

public class ApplyAgentNewVersion_ViewBinding implements Unbinder {
  public ApplyAgentNewVersion target;

  public View payAgentView;

  public View submitChangeView;

  public View changeUserProfileView;

  public View helpView;

  @UiThread
  public ApplyAgentNewVersion_ViewBinding(ApplyAgentNewVersion target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyAgentNewVersion_ViewBinding(final ApplyAgentNewVersion target, View source) {
    this.target = target;

    View view;
    // Fields are assigned on the target directly. The quoted description appears only in the
    // exception thrown when the id is absent or the view has the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_choose_money_topay, "field 'radioGroup'", RadioGroup.class);
    target.userProfile = Utils.findRequiredViewAsType(source, R.id.iv_user_profile, "field 'userProfile'", ImageView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'nickName'", EditText.class);
    // All four click views share onViewClick, which tells them apart by view id. Each view is also
    // kept here so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_pay_agent, "method 'onViewClick'");
    payAgentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit_change, "method 'onViewClick'");
    submitChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_change_user_profile, "method 'onViewClick'");
    changeUserProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help, "method 'onViewClick'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared so its views can still be
    // nulled. A second call throws.
    ApplyAgentNewVersion target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.radioGroup = null;
    target.userProfile = null;
    target.nickName = null;

    // Removing the listeners drops the views' references to the activity after unbinding.
    payAgentView.setOnClickListener(null);
    payAgentView = null;
    submitChangeView.setOnClickListener(null);
    submitChangeView = null;
    changeUserProfileView.setOnClickListener(null);
    changeUserProfileView = null;
    helpView.setOnClickListener(null);
    helpView = null;
  }
}
