/*
 * Binds SettingsActivity's views and clicks. The constructor finds each view by id under the given
 * root, which is the window's decor view when only the activity is passed, and assigns it to the
 * activity's field. On eleven views it also attaches a DebouncingOnClickListener that forwards to
 * onViewClicked. References to those clickable views are kept here so that unbind can detach their
 * listeners and null every field. A second unbind on the same object throws.
 */
package com.teldalio.kid.market.app.activity.mine.settings;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldalio.kid.market.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind. A null value marks the binding as already
   * released.
   */
  public SettingsActivity target;

  public View editNickView;

  public View bindAliView;

  public View accountSecurityView;

  public View addrView;

  public View editInfoView;

  public View customerServiceView;

  public View clearCacheView;

  public View aboutUsView;

  public View logoutView;

  public View bindWxView;

  public View unBindWxView;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Searches the whole window, so the activity's content must already be set. Otherwise the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // A findRequired lookup throws IllegalStateException naming the field when the id is absent or
    // has the wrong type. A layout missing any of these ids fails here at bind time.
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    // tv_edit_nick is both a field and a click target. The view is found once, cast separately,
    // and kept in editNickView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_edit_nick, "field 'tvEditNick' and method 'onViewClicked'");
    target.tvEditNick = Utils.castView(view, R.id.tv_edit_nick, "field 'tvEditNick'", TextView.class);
    editNickView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // has handled the current one, which limits double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userLevel = Utils.findRequiredViewAsType(source, R.id.user_level, "field 'userLevel'", TextView.class);
    target.viewBindWXDi = Utils.findRequiredView(source, R.id.view_bind_wx_di, "field 'viewBindWXDi'");
    target.llBindWX = Utils.findRequiredViewAsType(source, R.id.ll_bind_wx, "field 'llBindWX'", RelativeLayout.class);
    target.viewBindAlipay = Utils.findRequiredView(source, R.id.rtv_alipay_unbind, "field 'viewBindAlipay'");
    target.llBindAlipay = Utils.findRequiredViewAsType(source, R.id.ll_bind_alipay, "field 'llBindAlipay'", RelativeLayout.class);
    // bindAli and bindWx get this listener here, but init later replaces it with its own, so
    // onViewClicked's tv_tobind cases only run if that replacement is missing.
    view = Utils.findRequiredView(source, R.id.tv_tobind_ali, "field 'bindAli' and method 'onViewClicked'");
    target.bindAli = view;
    bindAliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tobind_wx, "field 'bindWx' and method 'onViewClicked'");
    target.bindWx = view;
    bindWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // init sets no listener of its own on rtv_unbind, so this one stays active and leads to the
    // WeChat unbind confirmation.
    view = Utils.findRequiredView(source, R.id.rtv_unbind, "field 'unBindWx' and method 'onViewClicked'");
    target.unBindWx = view;
    unBindWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining ids are click targets only. The activity has no field for them; only a
    // reference is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.tv_edit_info, "method 'onViewClicked'");
    editInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account_security, "method 'onViewClicked'");
    accountSecurityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_addr, "method 'onViewClicked'");
    addrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_customer_service, "method 'onViewClicked'");
    customerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear_cache, "method 'onViewClicked'");
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_us, "method 'onViewClicked'");
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onViewClicked'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // A repeated unbind throws instead of passing unnoticed.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;

    // Nulls the activity's view fields so that no view reference is used after unbinding.
    target.userIcon = null;
    target.userName = null;
    target.tvEditNick = null;
    target.userLevel = null;
    target.viewBindWXDi = null;
    target.llBindWX = null;
    target.viewBindAlipay = null;
    target.llBindAlipay = null;
    target.bindAli = null;
    target.bindWx = null;
    target.unBindWx = null;

    // Setting the listener to null also removes the listeners init installed on bindAli and
    // bindWx, because a view holds only one click listener.
    editNickView.setOnClickListener(null);
    editNickView = null;
    bindAliView.setOnClickListener(null);
    bindAliView = null;
    bindWxView.setOnClickListener(null);
    bindWxView = null;
    unBindWxView.setOnClickListener(null);
    unBindWxView = null;
    editInfoView.setOnClickListener(null);
    editInfoView = null;
    accountSecurityView.setOnClickListener(null);
    accountSecurityView = null;
    addrView.setOnClickListener(null);
    addrView = null;
    customerServiceView.setOnClickListener(null);
    customerServiceView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
