/*
 * Connects ShowPublishActivity's annotated fields to the views of its layout and sends clicks on
 * the goods, publish and address views to onViewClick. The constructor looks up each view by id
 * and fails if a required view is missing or has the wrong type. It also keeps the clickable views
 * so that unbind can detach their listeners. unbind clears every field and listener and works only
 * once.
 */
package com.teldalio.kid.market.app.activity.show;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldalio.kid.market.app.R;

public class ShowPublishActivity_ViewBinding implements Unbinder {
  private ShowPublishActivity target;

  private View viewChooseGoods;

  private View viewPublishShow;

  private View viewChosenAddress;

  @UiThread
  public ShowPublishActivity_ViewBinding(ShowPublishActivity target) {
    // Binds against the activity's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowPublishActivity_ViewBinding(final ShowPublishActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.videoRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_pic_video_or_picture, "field 'videoRecycleView'", RecyclerView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.et_show_title, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_goods, "field 'chooseGoodsBtn' and method 'onViewClick'");
    target.chooseGoodsBtn = Utils.castView(view, R.id.tv_choose_goods, "field 'chooseGoodsBtn'", TextView.class);
    viewChooseGoods = view;
    // The debouncing wrapper keeps a quick repeat tap from calling onViewClick a second time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.addressList = Utils.findRequiredViewAsType(source, R.id.rv_address_list, "field 'addressList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_publish_show_btn, "field 'publishShowBtn' and method 'onViewClick'");
    target.publishShowBtn = Utils.castView(view, R.id.tv_publish_show_btn, "field 'publishShowBtn'", TextView.class);
    viewPublishShow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chosen_address, "field 'chosenAddress' and method 'onViewClick'");
    target.chosenAddress = Utils.castView(view, R.id.tv_chosen_address, "field 'chosenAddress'", TextView.class);
    viewChosenAddress = view;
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
    ShowPublishActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.videoRecycleView = null;
    target.editText = null;
    target.chooseGoodsBtn = null;
    target.addressList = null;
    target.publishShowBtn = null;
    target.chosenAddress = null;

    // Listeners are removed so that the views no longer hold a reference to the activity.
    viewChooseGoods.setOnClickListener(null);
    viewChooseGoods = null;
    viewPublishShow.setOnClickListener(null);
    viewPublishShow = null;
    viewChosenAddress.setOnClickListener(null);
    viewChosenAddress = null;
  }
}
