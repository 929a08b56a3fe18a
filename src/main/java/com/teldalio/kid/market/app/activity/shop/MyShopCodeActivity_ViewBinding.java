/*
 * Puts the views of a shop-code screen into the activity's fields and sends clicks from three of
 * them to the activity's btnClick method. The constructor looks up each view by resource id and
 * keeps the three clickable views in its own fields. unbind later uses those fields to detach the
 * listeners. It also clears the activity's view fields, and a second call throws.
 */
package com.teldalio.kid.market.app.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldalio.kid.market.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyShopCodeActivity_ViewBinding implements Unbinder {
  public MyShopCodeActivity target;

  public View btnShareCode;

  public View btnCopyCode;

  public View tvZhuanshuHaibao;

  @UiThread
  public MyShopCodeActivity_ViewBinding(MyShopCodeActivity target) {
    // With no source view given, the window's decor view is searched, so the activity's layout
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyShopCodeActivity_ViewBinding(final MyShopCodeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.mQrCode = Utils.findRequiredViewAsType(source, R.id.qr_code, "field 'mQrCode'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_share_code, "method 'btnClick'");
    // Kept so unbind can remove this view's listener.
    btnShareCode = view;
    // The debouncing listener filters rapid repeat clicks before passing the view on to btnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    // The same btnClick handles all three views, so it must tell them apart by the view it
    // receives.
    view = Utils.findRequiredView(source, R.id.btn_copy_code, "method 'btnClick'");
    btnCopyCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhuanshu_haibao, "method 'btnClick'");
    tvZhuanshuHaibao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    MyShopCodeActivity target = this.target;
    // target is cleared before anything else, so a repeated unbind throws here instead of touching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userIcon = null;
    target.userName = null;
    target.tvMobile = null;
    target.tvCode = null;
    target.mQrCode = null;

    // Listeners are detached first so the views no longer call back into an activity whose fields
    // are now null.
    btnShareCode.setOnClickListener(null);
    btnShareCode = null;
    btnCopyCode.setOnClickListener(null);
    btnCopyCode = null;
    tvZhuanshuHaibao.setOnClickListener(null);
    tvZhuanshuHaibao = null;
  }
}
