/*
 * Binds the picture-show detail screen's views onto a PictureShowDetailActivity, routes taps on
 * four areas to its onClick, and undoes all of it in unbind. The constructor looks up each
 * required view by id under the source view. It writes twelve fields on the target and keeps the
 * four clickable views in its own fields so that unbind can detach their listeners. It must run on
 * the UI thread after the layout exists, because a required id that is missing, or a view of the
 * wrong type, makes the lookup throw.
 */
package com.teldalio.kid.market.app.activity.show;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.home.view.PageIndicatorView;
import com.teldalio.kid.market.app.view.VpRecyView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PictureShowDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  public PictureShowDetailActivity target;

  /**
   * Held only by this binding, not by the activity, so that unbind can remove its listener.
   */
  public View likeCountView;

  public View shareView;

  public View backView;

  public View moreOperationView;

  @UiThread
  public PictureShowDetailActivity_ViewBinding(PictureShowDetailActivity target) {
    // The window's decor view is the search root, so every id has to be somewhere in the
    // activity's content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureShowDetailActivity_ViewBinding(final PictureShowDetailActivity target, View source) {
    this.target = target;

    target.tvOwnerName = Utils.findRequiredViewAsType(source, R.id.tv_owner_name, "field 'tvOwnerName'", TextView.class);
    target.tvSaySomething = Utils.findRequiredViewAsType(source, R.id.tv_say_something, "field 'tvSaySomething'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.rvCommonList = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'rvCommonList'", RecyclerView.class);
    target.vpRecycleView = Utils.findRequiredViewAsType(source, R.id.vp_recycle_view, "field 'vpRecycleView'", VpRecyView.class);
    target.tvShowTitle = Utils.findRequiredViewAsType(source, R.id.tv_show_title, "field 'tvShowTitle'", TextView.class);
    target.tvShowTime = Utils.findRequiredViewAsType(source, R.id.tv_show_time, "field 'tvShowTime'", TextView.class);
    target.biIndicator = Utils.findRequiredViewAsType(source, R.id.bi_indicator, "field 'biIndicator'", PageIndicatorView.class);
    target.ivBrandLogo = Utils.findRequiredViewAsType(source, R.id.iv_brand_logo, "field 'ivBrandLogo'", RoundedImageView.class);
    target.ivAddCart = Utils.findRequiredViewAsType(source, R.id.iv_add_cart, "field 'ivAddCart'", ImageView.class);
    target.ivDetailLike = Utils.findRequiredViewAsType(source, R.id.iv_detail_like, "field 'ivDetailLike'", ImageView.class);
    // The field ivLikeCount is bound to tv_like_count and typed as a TextView.
    target.ivLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'ivLikeCount'", TextView.class);
    // The description string appears only in the error message if the id is missing.
    likeCountView = Utils.findRequiredView(source, R.id.ll_like_count, "method 'onClick'");
    // All four listeners call the same target.onClick, which has to tell them apart by the view's
    // id. The debouncing listener swallows a repeat tap that comes too soon after the previous
    // one.
    likeCountView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    shareView = Utils.findRequiredView(source, R.id.ll_share, "method 'onClick'");
    shareView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    backView = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    moreOperationView = Utils.findRequiredView(source, R.id.fl_show_more_operation, "method 'onClick'");
    moreOperationView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureShowDetailActivity target = this.target;
    // A second unbind throws instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call fails the check above.
    this.target = null;

    target.tvOwnerName = null;
    target.tvSaySomething = null;
    target.llBottom = null;
    target.rvCommonList = null;
    target.vpRecycleView = null;
    target.tvShowTitle = null;
    target.tvShowTime = null;
    target.biIndicator = null;
    target.ivBrandLogo = null;
    target.ivAddCart = null;
    target.ivDetailLike = null;
    target.ivLikeCount = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold the
    // anonymous listeners and, through them, the activity.
    likeCountView.setOnClickListener(null);
    likeCountView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    backView.setOnClickListener(null);
    backView = null;
    moreOperationView.setOnClickListener(null);
    moreOperationView = null;
  }
}
