/*
 * Connects WalletActivity's fields and click handler to the views in its layout, and disconnects
 * them again. The constructor looks up six views into the activity's public fields. It then looks
 * up seven clickable views and gives each a DebouncingOnClickListener that passes the click to
 * onViewClicked, which tells them apart by id. Each clickable view is kept in its own field so
 * unbind can remove its listener; unbind nulls the activity's fields and may run only once.
 */
package com.teldalio.kid.market.app.activity.mine.wallet;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldalio.kid.market.app.R;

public class WalletActivity_ViewBinding implements Unbinder {
  public WalletActivity target;

  /**
   * Held so unbind can detach the listener set on the tv_tx view; the other View fields below do
   * the same for their ids.
   */
  public View txView;

  public View btnTxView;

  public View czView;

  public View jlglView;

  public View fbglView;

  public View bindView;

  public View detailListView;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // The decor view is the lookup root, so every id must exist in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has a different type.
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvBindAlipay = Utils.findRequiredViewAsType(source, R.id.tv_bind_alipay, "field 'tvBindAlipay'", TextView.class);
    target.rlWallet = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlWallet'", RelativeLayout.class);
    target.mFrozenAmount = Utils.findRequiredViewAsType(source, R.id.tv_frozen_amount, "field 'mFrozenAmount'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_tx, "method 'onViewClicked'");
    txView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tx, "method 'onViewClicked'");
    btnTxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cz, "method 'onViewClicked'");
    czView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jlgl, "method 'onViewClicked'");
    jlglView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fbgl, "method 'onViewClicked'");
    fbglView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind, "method 'onViewClicked'");
    bindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail_list, "method 'onViewClicked'");
    detailListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    // Calling unbind twice throws, since target is cleared here on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTop = null;
    target.tvPrice = null;
    target.tvBindAlipay = null;
    target.rlWallet = null;
    target.mFrozenAmount = null;
    target.toolbar = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // activity through the anonymous listeners.
    txView.setOnClickListener(null);
    txView = null;
    btnTxView.setOnClickListener(null);
    btnTxView = null;
    czView.setOnClickListener(null);
    czView = null;
    jlglView.setOnClickListener(null);
    jlglView = null;
    fbglView.setOnClickListener(null);
    fbglView = null;
    bindView.setOnClickListener(null);
    bindView = null;
    detailListView.setOnClickListener(null);
    detailListView = null;
  }
}
