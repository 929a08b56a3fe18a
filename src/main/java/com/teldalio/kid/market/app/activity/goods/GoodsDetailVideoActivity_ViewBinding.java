/*
 * Binds the video screen's player view, title text and toolbar, and clears them on unbind. The
 * one-argument constructor searches the activity's decor view, and the two-argument one searches
 * any given root. Either throws if one of the three ids is missing or has a different type. unbind
 * nulls the fields and throws if it is called again after the first time.
 */
package com.teldalio.kid.market.app.activity.goods;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.teldalio.kid.market.app.R;

public class GoodsDetailVideoActivity_ViewBinding implements Unbinder {
  public GoodsDetailVideoActivity target;

  @UiThread
  public GoodsDetailVideoActivity_ViewBinding(GoodsDetailVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailVideoActivity_ViewBinding(GoodsDetailVideoActivity target, View source) {
    this.target = target;

    target.jzVideo = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'jzVideo'", JzvdStd.class);
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jzVideo = null;
    target.tvVideoTitle = null;
    target.toolbar = null;
  }
}
