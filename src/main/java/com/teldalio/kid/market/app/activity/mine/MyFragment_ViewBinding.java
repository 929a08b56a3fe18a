/*
 * Connects MyFragment to its layout. Thirteen views are written into the fragment's fields.
 * Twenty-five clickable views, two of them also stored as fields, get debouncing listeners that
 * all pass the clicked view to target.onViewClicked. The binder keeps its own reference to each
 * clickable view so unbind can remove the listeners later. Every lookup is required and fails on a
 * missing id, so construction needs the inflated layout. unbind must run only once, and afterwards
 * the fragment's bound fields are null.
 */
package com.teldalio.kid.market.app.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldalio.kid.market.app.R;

/**
 * Binds the profile header and order counts of MyFragment and routes every listed entry to
 * onViewClicked. The @OnClick list has 25 ids for 22 cases: return_goods, tv_my_unused and
 * tv_wallet_unused get a listener too, but onViewClicked has no case for them, so their clicks do
 * nothing.
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it becomes null after unbind, which is how a second unbind is
   * detected.
   */
  public MyFragment target;

  /**
   * Kept so unbind can clear the listener; the fragment's llNoLogin field points at the same view.
   */
  public View llNoLoginView;

  /**
   * The same view as the fragment's ivJiantou field, held here for unbinding.
   */
  public View ivJiantouView;

  /**
   * From here on the views are click targets only; the fragment gets no field for them.
   */
  public View waitForPayView;

  public View waitForDeliveryView;

  public View waitForTakeOverView;

  public View hasTakeOverView;

  /**
   * Bound and cleared exactly like the entries around it.
   */
  public View returnGoodsView;

  public View ivBackView;

  public View tvSettingsView;

  public View tvOnlineServiceView;

  public View tvCollectView;

  public View tvAddressView;

  public View tvAboutView;

  public View tvWalletView;

  public View rlMyOrderView;

  public View tvMyThjlView;

  public View tvMyKcView;

  public View tvMyUnusedView;

  public View tvWalletUnusedView;

  public View llMyCodeView;

  public View llSettingView;

  public View llNoticeView;

  public View tvIconClickView;

  public View tvMyShowView;

  /**
   * The last click target; unbind clears them in this same order.
   */
  public View tvMyThView;

  /**
   * source must be the fragment's inflated view tree, because each required lookup throws when its
   * id is missing.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds the view and checks its class; a wrong type fails with the
    // "field ..." text in the message.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", CircleImageView.class);
    target.tvUserType = Utils.findRequiredViewAsType(source, R.id.tv_user_type, "field 'tvUserType'", TextView.class);
    // One lookup serves both the field and the click, and the description names both uses for the
    // error message.
    view = Utils.findRequiredView(source, R.id.ll_no_login, "field 'llNoLogin' and method 'onViewClicked'");
    // castView checks that the same view is a LinearLayout before storing it in the fragment.
    target.llNoLogin = Utils.castView(view, R.id.ll_no_login, "field 'llNoLogin'", LinearLayout.class);
    llNoLoginView = view;
    // Every listener hands over the view itself, so onViewClicked tells entries apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain text fields sit between click bindings in lookup order; they only receive references.
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_jiantou, "field 'ivJiantou' and method 'onViewClicked'");
    target.ivJiantou = Utils.castView(view, R.id.iv_jiantou, "field 'ivJiantou'", ImageView.class);
    ivJiantouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    // Five order-count labels; the matching order entries further down are separate click targets.
    target.waitForPayCount = Utils.findRequiredViewAsType(source, R.id.wait_for_pay_count, "field 'waitForPayCount'", TextView.class);
    target.waitForDeliveryCount = Utils.findRequiredViewAsType(source, R.id.wait_for_delivery_count, "field 'waitForDeliveryCount'", TextView.class);
    target.waitForTakeOverCount = Utils.findRequiredViewAsType(source, R.id.wait_for_take_over_count, "field 'waitForTakeOverCount'", TextView.class);
    target.returnGoodsCount = Utils.findRequiredViewAsType(source, R.id.return_goods_count, "field 'returnGoodsCount'", TextView.class);
    target.hasTakeOverCount = Utils.findRequiredViewAsType(source, R.id.has_take_over_count, "field 'hasTakeOverCount'", TextView.class);
    // tvVersion is only stored here; nothing in this binder sets its text.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // Method-only binding: the view is kept in waitForPayView and never on the fragment.
    view = Utils.findRequiredView(source, R.id.wait_for_pay, "method 'onViewClicked'");
    waitForPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wait_for_delivery, "method 'onViewClicked'");
    waitForDeliveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wait_for_take_over, "method 'onViewClicked'");
    waitForTakeOverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.has_take_over, "method 'onViewClicked'");
    hasTakeOverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.return_goods, "method 'onViewClicked'");
    returnGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back arrow also goes through onViewClicked rather than through a handler of its own.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_settings and ll_setting below are two separate click targets, each with its own listener.
    view = Utils.findRequiredView(source, R.id.tv_settings, "method 'onViewClicked'");
    tvSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_online_service, "method 'onViewClicked'");
    tvOnlineServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "method 'onViewClicked'");
    tvCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "method 'onViewClicked'");
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'onViewClicked'");
    tvAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_wallet and tv_wallet_unused are bound separately, with each view in its own field.
    view = Utils.findRequiredView(source, R.id.tv_wallet, "method 'onViewClicked'");
    tvWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The order header row is one more target for the same shared method.
    view = Utils.findRequiredView(source, R.id.rl_my_order, "method 'onViewClicked'");
    rlMyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_thjl, "method 'onViewClicked'");
    tvMyThjlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_kc, "method 'onViewClicked'");
    tvMyKcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_unused, "method 'onViewClicked'");
    tvMyUnusedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wallet_unused, "method 'onViewClicked'");
    tvWalletUnusedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like the rest, a missing ll_my_code id stops construction with an exception.
    view = Utils.findRequiredView(source, R.id.ll_my_code, "method 'onViewClicked'");
    llMyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onViewClicked'");
    llSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_notice, "method 'onViewClicked'");
    llNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_icon_click, "method 'onViewClicked'");
    tvIconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_show, "method 'onViewClicked'");
    tvMyShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The final lookup; once it returns, all twenty-five listeners are attached.
    view = Utils.findRequiredView(source, R.id.tv_my_th, "method 'onViewClicked'");
    tvMyThView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the fragment's thirteen fields first, then detaches and forgets all twenty-five
   * listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the rest, so the bindings count as cleared even if a later step
    // fails.
    this.target = null;

    // With these fields null, the fragment no longer holds its old views once they are gone.
    target.toolbarTitle = null;
    target.userIcon = null;
    target.tvUserType = null;
    target.llNoLogin = null;
    target.userName = null;
    target.ivJiantou = null;
    target.tvMobile = null;
    target.waitForPayCount = null;
    target.waitForDeliveryCount = null;
    target.waitForTakeOverCount = null;
    target.returnGoodsCount = null;
    target.hasTakeOverCount = null;
    target.tvVersion = null;

    // The listeners reach the fragment through target; removing them cuts the link from the views
    // back to it.
    llNoLoginView.setOnClickListener(null);
    // The binder's own reference is dropped too.
    llNoLoginView = null;
    ivJiantouView.setOnClickListener(null);
    ivJiantouView = null;
    waitForPayView.setOnClickListener(null);
    waitForPayView = null;
    waitForDeliveryView.setOnClickListener(null);
    waitForDeliveryView = null;
    waitForTakeOverView.setOnClickListener(null);
    waitForTakeOverView = null;
    hasTakeOverView.setOnClickListener(null);
    hasTakeOverView = null;
    returnGoodsView.setOnClickListener(null);
    returnGoodsView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSettingsView.setOnClickListener(null);
    tvSettingsView = null;
    tvOnlineServiceView.setOnClickListener(null);
    tvOnlineServiceView = null;
    tvCollectView.setOnClickListener(null);
    tvCollectView = null;
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    tvAboutView.setOnClickListener(null);
    tvAboutView = null;
    tvWalletView.setOnClickListener(null);
    tvWalletView = null;
    // The same detach-then-forget pair repeats for each stored view.
    rlMyOrderView.setOnClickListener(null);
    rlMyOrderView = null;
    tvMyThjlView.setOnClickListener(null);
    tvMyThjlView = null;
    tvMyKcView.setOnClickListener(null);
    tvMyKcView = null;
    tvMyUnusedView.setOnClickListener(null);
    tvMyUnusedView = null;
    tvWalletUnusedView.setOnClickListener(null);
    tvWalletUnusedView = null;
    llMyCodeView.setOnClickListener(null);
    llMyCodeView = null;
    llSettingView.setOnClickListener(null);
    llSettingView = null;
    llNoticeView.setOnClickListener(null);
    llNoticeView = null;
    tvIconClickView.setOnClickListener(null);
    tvIconClickView = null;
    tvMyShowView.setOnClickListener(null);
    tvMyShowView = null;
    // The last of the twenty-five; after this the binder holds no views and no fragment.
    tvMyThView.setOnClickListener(null);
    tvMyThView = null;
  }
}
