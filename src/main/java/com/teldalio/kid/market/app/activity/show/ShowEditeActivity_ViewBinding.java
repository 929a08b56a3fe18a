package com.teldalio.kid.market.app.activity.show;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import annotation.CallSuper;
import annotation.BindingConstructor;

import butterknife.Unbinder;

import com.teldalio.kid.market.app.R;

import binding.ClickListener;
import binding.ViewFinder;

/**
 * Binds ShowEditeActivity views; three views serve both as fields and as click sources routed to
 * onViewClick.
 */
public class ShowEditeActivity_ViewBinding implements Unbinder {
  public ShowEditeActivity target;

  public View chooseGoodsView;

  public View publishShowView;

  public View chosenAddressView;

  @BindingConstructor
  public ShowEditeActivity_ViewBinding(ShowEditeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @BindingConstructor
  public ShowEditeActivity_ViewBinding(final ShowEditeActivity target, View source) {
    this.target = target;

    target.toolbar = ViewFinder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.videoRecycleView = ViewFinder.findRequiredViewAsType(source, R.id.rv_pic_video_or_picture, "field 'videoRecycleView'", RecyclerView.class);
    target.editText = ViewFinder.findRequiredViewAsType(source, R.id.et_show_title, "field 'editText'", EditText.class);
    // The view is looked up once and then cast, so the same instance is both the field and the
    // listener host.
    chooseGoodsView = ViewFinder.findRequiredView(source, R.id.tv_choose_goods, "field 'chooseGoodsBtn' and method 'onViewClick'");
    // castView fails if the layout's tv_choose_goods is not a TextView.
    target.chooseGoodsBtn = ViewFinder.castView(chooseGoodsView, R.id.tv_choose_goods, "field 'chooseGoodsBtn'", TextView.class);
    chooseGoodsView.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.addressList = ViewFinder.findRequiredViewAsType(source, R.id.rv_address_list, "field 'addressList'", RecyclerView.class);
    publishShowView = ViewFinder.findRequiredView(source, R.id.tv_publish_show_btn, "field 'publishShowBtn' and method 'onViewClick'");
    target.publishShowBtn = ViewFinder.castView(publishShowView, R.id.tv_publish_show_btn, "field 'publishShowBtn'", TextView.class);
    publishShowView.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    chosenAddressView = ViewFinder.findRequiredView(source, R.id.tv_chosen_address, "field 'chosenAddress' and method 'onViewClick'");
    target.chosenAddress = ViewFinder.castView(chosenAddressView, R.id.tv_chosen_address, "field 'chosenAddress'", TextView.class);
    chosenAddressView.setOnClickListener(new ClickListener() {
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
    // unbind may run once only; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.videoRecycleView = null;
    target.editText = null;
    target.chooseGoodsBtn = null;
    target.addressList = null;
    target.publishShowBtn = null;
    target.chosenAddress = null;

    // Removing listeners drops the references the anonymous ClickListeners keep to the activity.
    chooseGoodsView.setOnClickListener(null);
    chooseGoodsView = null;
    publishShowView.setOnClickListener(null);
    publishShowView = null;
    chosenAddressView.setOnClickListener(null);
    chosenAddressView = null;
  }
}
