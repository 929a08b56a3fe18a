/*
 * Attaches ShowEditeActivity's toolbar, two lists, title box and three tappable text views to the
 * activity's fields, and routes all three taps to its onViewClick. For each tappable view, the raw
 * View is found once and cast into the typed field on the target. The binding also keeps that View
 * itself so unbind can detach its listener. unbind nulls every field it set and may be called only
 * once.
 */
package com.teldalio.kid.market.app.activity.show;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teldalio.kid.market.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShowEditeActivity_ViewBinding implements Unbinder {
  public ShowEditeActivity target;

  public View chooseGoodsView;

  public View publishShowView;

  public View chosenAddressView;

  @UiThread
  public ShowEditeActivity_ViewBinding(ShowEditeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowEditeActivity_ViewBinding(final ShowEditeActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.videoRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_pic_video_or_picture, "field 'videoRecycleView'", RecyclerView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.et_show_title, "field 'editText'", EditText.class);
    // The description names both the field and the method, so a missing id gives an error that
    // mentions both.
    chooseGoodsView = Utils.findRequiredView(source, R.id.tv_choose_goods, "field 'chooseGoodsBtn' and method 'onViewClick'");
    // castView checks that the same view is a TextView, so a different widget under this id fails
    // here rather than at first use.
    target.chooseGoodsBtn = Utils.castView(chooseGoodsView, R.id.tv_choose_goods, "field 'chooseGoodsBtn'", TextView.class);
    // onViewClick receives the tapped view and has to dispatch on its id, because all three views
    // share it.
    chooseGoodsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.addressList = Utils.findRequiredViewAsType(source, R.id.rv_address_list, "field 'addressList'", RecyclerView.class);
    publishShowView = Utils.findRequiredView(source, R.id.tv_publish_show_btn, "field 'publishShowBtn' and method 'onViewClick'");
    target.publishShowBtn = Utils.castView(publishShowView, R.id.tv_publish_show_btn, "field 'publishShowBtn'", TextView.class);
    publishShowView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    chosenAddressView = Utils.findRequiredView(source, R.id.tv_chosen_address, "field 'chosenAddress' and method 'onViewClick'");
    target.chosenAddress = Utils.castView(chosenAddressView, R.id.tv_chosen_address, "field 'chosenAddress'", TextView.class);
    chosenAddressView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowEditeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any repeat call throw at the check above.
    this.target = null;

    target.toolbar = null;
    target.videoRecycleView = null;
    target.editText = null;
    target.chooseGoodsBtn = null;
    target.addressList = null;
    target.publishShowBtn = null;
    target.chosenAddress = null;

    // Listeners are detached through the view references this binding kept, since the activity
    // fields are already null by this point.
    chooseGoodsView.setOnClickListener(null);
    chooseGoodsView = null;
    publishShowView.setOnClickListener(null);
    publishShowView = null;
    chosenAddressView.setOnClickListener(null);
    chosenAddressView = null;
  }
}
