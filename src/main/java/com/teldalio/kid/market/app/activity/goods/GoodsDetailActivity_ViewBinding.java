/*
 * Wires GoodsDetailActivity's views and click handling from its layout, and undoes that wiring on
 * unbind. The constructor looks up each required view under the given root and stores it in the
 * activity's fields. For clickable views it installs a debouncing listener that forwards every
 * click to the activity's btnClick, so btnClick must tell the views apart by the View it receives.
 * Each clickable view is also kept in one of this class's own fields so unbind can remove its
 * listener. unbind then nulls the activity's view fields and those references, and may run only
 * once.
 */
package com.teldalio.kid.market.app.activity.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.teldalio.kid.market.app.R;
import com.youth.banner.Banner;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind. Its null state marks the binding as
   * already released.
   */
  public GoodsDetailActivity target;

  /**
   * The view* fields hold the clickable views so unbind can later detach their listeners.
   */
  public View viewTop;

  public View viewIntoBrand;

  public View viewBack;

  public View viewPreSell;

  public View viewXiaDan;

  public View viewShare;

  public View viewCollect;

  public View viewGotoHome;

  public View viewGotoYuding;

  public View viewGotoKefu;

  public View viewYuding;

  public View viewFlVideo;

  public View viewFlPic;

  public View viewShowDetailBtn;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's window can be
   * found. The content must already be set, or the required lookups throw.
   */
  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    // Stored so unbind can find the activity later. The listeners capture the final parameter
    // instead, so they keep calling the activity until they are removed.
    this.target = target;

    // Reused for each clickable view. It holds the found view long enough to cast it, remember it
    // in a view* field and attach its listener.
    View view;
    // Each required lookup throws an IllegalStateException that includes the quoted description
    // when the id is missing from source, and a wrong view type fails the same way. A layout
    // change that drops or retypes one of these views therefore fails here at bind time rather
    // than later.
    target.rlGoodsDetail = Utils.findRequiredViewAsType(source, R.id.rl_goods_detail, "field 'rlGoodsDetail'", LinearLayout.class);
    target.tvSaleNum = Utils.findRequiredViewAsType(source, R.id.tv_sale_num, "field 'tvSaleNum'", TextView.class);
    target.tvKcNum = Utils.findRequiredViewAsType(source, R.id.tv_kc_num, "field 'tvKcNum'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvPrice'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvHtmlDetail = Utils.findRequiredViewAsType(source, R.id.tv_html_detail, "field 'tvHtmlDetail'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // The untyped lookup is used because viewStatusbar is a plain View and needs no cast.
    target.viewStatusbar = Utils.findRequiredView(source, R.id.view_statusbar, "field 'viewStatusbar'");
    target.mRlBg = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_title, "field 'mRlBg'", RelativeLayout.class);
    // The description names both the field and btnClick, so a missing-view error lists every
    // binding that depends on this id.
    view = Utils.findRequiredView(source, R.id.iv_top, "field 'ivTop' and method 'btnClick'");
    // castView checks the view already found against ImageView instead of looking it up a second
    // time.
    target.ivTop = Utils.castView(view, R.id.iv_top, "field 'ivTop'", ImageView.class);
    viewTop = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled and
    // the next frame runs, so a quick double tap calls btnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, which is how btnClick tells apart the many views that share this
        // handler.
        target.btnClick(p0);
      }
    });
    target.tvYouhuiInfo = Utils.findRequiredViewAsType(source, R.id.tv_youhui_info, "field 'tvYouhuiInfo'", TextView.class);
    target.ivBrandLogo = Utils.findRequiredViewAsType(source, R.id.iv_brand_logo, "field 'ivBrandLogo'", ImageView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.tvBrandInfo = Utils.findRequiredViewAsType(source, R.id.tv_brand_info, "field 'tvBrandInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_into_brand, "field 'tvIntoBrand' and method 'btnClick'");
    target.tvIntoBrand = Utils.castView(view, R.id.tv_into_brand, "field 'tvIntoBrand'", TextView.class);
    viewIntoBrand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    target.tvColorInfo = Utils.findRequiredViewAsType(source, R.id.tv_color_info, "field 'tvColorInfo'", TextView.class);
    target.tvSizeInfo = Utils.findRequiredViewAsType(source, R.id.tv_size_info, "field 'tvSizeInfo'", TextView.class);
    target.ivSizeImg = Utils.findRequiredViewAsType(source, R.id.iv_size_img, "field 'ivSizeImg'", ImageView.class);
    target.tvNameInfo = Utils.findRequiredViewAsType(source, R.id.tv_name_info, "field 'tvNameInfo'", TextView.class);
    target.tvXinghao = Utils.findRequiredViewAsType(source, R.id.tv_xinghao, "field 'tvXinghao'", TextView.class);
    target.tvCaizhi = Utils.findRequiredViewAsType(source, R.id.tv_caizhi, "field 'tvCaizhi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'btnClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.tvPriceYJ = Utils.findRequiredViewAsType(source, R.id.tv_price_yj, "field 'tvPriceYJ'", TextView.class);
    target.rtvXSTJ = Utils.findRequiredViewAsType(source, R.id.rtv_xstj, "field 'rtvXSTJ'", RoundTextView.class);
    target.llTjbk = Utils.findRequiredViewAsType(source, R.id.ll_tjbk, "field 'llTjbk'", LinearLayout.class);
    target.tvTjDate = Utils.findRequiredViewAsType(source, R.id.tv_tj_date, "field 'tvTjDate'", TextView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    target.llHasVideo = Utils.findRequiredViewAsType(source, R.id.ll_has_video, "field 'llHasVideo'", LinearLayout.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    target.rtvVideo = Utils.findRequiredViewAsType(source, R.id.rtv_video, "field 'rtvVideo'", TextView.class);
    target.rtvPic = Utils.findRequiredViewAsType(source, R.id.rtv_pic, "field 'rtvPic'", RoundTextView.class);
    target.gsyVideoPlayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'gsyVideoPlayer'", ImageView.class);
    target.mVideoLayout = Utils.findRequiredViewAsType(source, R.id.rl_video_1, "field 'mVideoLayout'", RelativeLayout.class);
    target.rvGoodsAftersellServiceTags = Utils.findRequiredViewAsType(source, R.id.rv_goods_aftersell_service_tags, "field 'rvGoodsAftersellServiceTags'", RecyclerView.class);
    target.llSellOut = Utils.findRequiredViewAsType(source, R.id.ll_sell_out, "field 'llSellOut'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_pre_sell, "field 'llPreSell' and method 'btnClick'");
    target.llPreSell = Utils.castView(view, R.id.ll_pre_sell, "field 'llPreSell'", LinearLayout.class);
    viewPreSell = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    target.llNormalSell = Utils.findRequiredViewAsType(source, R.id.ll_normal_sell, "field 'llNormalSell'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_xiadan, "field 'btnXiaDan' and method 'btnClick'");
    target.btnXiaDan = Utils.castView(view, R.id.btn_xiadan, "field 'btnXiaDan'", TextView.class);
    viewXiaDan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    // ll_share and the views after it are only wired to btnClick and have no activity field, so
    // the view* field here is the only field that refers to each of them.
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'btnClick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect, "method 'btnClick'");
    viewCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goto_home, "method 'btnClick'");
    viewGotoHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goto_yuding, "method 'btnClick'");
    viewGotoYuding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goto_kefu, "method 'btnClick'");
    viewGotoKefu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yuding, "method 'btnClick'");
    viewYuding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    // fl_video and fl_pic get the same btnClick handler as the other clickable views, so what a
    // tap on either does is decided inside btnClick from the view passed in.
    view = Utils.findRequiredView(source, R.id.fl_video, "method 'btnClick'");
    viewFlVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_pic, "method 'btnClick'");
    viewFlPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_detail_btn, "method 'btnClick'");
    viewShowDetailBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before this.target is cleared, so the lines below can still null the
    // activity's fields.
    GoodsDetailActivity target = this.target;
    // A second unbind finds target already null and throws here, before the already nulled view*
    // fields below could be dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as released even if a later line throws.
    this.target = null;

    // Nulling the activity's view fields lets the view hierarchy be released while the activity
    // object still exists. Activity code that reads these fields after unbind sees null.
    target.rlGoodsDetail = null;
    target.tvSaleNum = null;
    target.tvKcNum = null;
    target.tvPrice = null;
    target.banner = null;
    target.tvHtmlDetail = null;
    target.scrollView = null;
    target.viewStatusbar = null;
    target.mRlBg = null;
    target.ivTop = null;
    target.tvYouhuiInfo = null;
    target.ivBrandLogo = null;
    target.tvBrand = null;
    target.tvBrandInfo = null;
    target.tvIntoBrand = null;
    target.tvColorInfo = null;
    target.tvSizeInfo = null;
    target.ivSizeImg = null;
    target.tvNameInfo = null;
    target.tvXinghao = null;
    target.tvCaizhi = null;
    target.ivBack = null;
    target.ivShare = null;
    target.llBottom = null;
    target.viewBottom = null;
    target.tvPriceYJ = null;
    target.rtvXSTJ = null;
    target.llTjbk = null;
    target.tvTjDate = null;
    target.ivCollect = null;
    target.tvCollect = null;
    target.llHasVideo = null;
    target.rlVideo = null;
    target.rtvVideo = null;
    target.rtvPic = null;
    target.gsyVideoPlayer = null;
    target.mVideoLayout = null;
    target.rvGoodsAftersellServiceTags = null;
    target.llSellOut = null;
    target.llPreSell = null;
    target.llNormalSell = null;
    target.btnXiaDan = null;

    // The listener is removed before the reference is dropped because each anonymous listener
    // captures the activity. Otherwise the view would keep the activity reachable for as long as
    // the view lives.
    viewTop.setOnClickListener(null);
    viewTop = null;
    viewIntoBrand.setOnClickListener(null);
    viewIntoBrand = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewPreSell.setOnClickListener(null);
    viewPreSell = null;
    viewXiaDan.setOnClickListener(null);
    viewXiaDan = null;
    // ll_share through iv_show_detail_btn have no activity field to clear, so removing their
    // listeners here is the only cleanup they get.
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewGotoHome.setOnClickListener(null);
    viewGotoHome = null;
    viewGotoYuding.setOnClickListener(null);
    viewGotoYuding = null;
    viewGotoKefu.setOnClickListener(null);
    viewGotoKefu = null;
    viewYuding.setOnClickListener(null);
    viewYuding = null;
    viewFlVideo.setOnClickListener(null);
    viewFlVideo = null;
    viewFlPic.setOnClickListener(null);
    viewFlPic = null;
    viewShowDetailBtn.setOnClickListener(null);
    viewShowDetailBtn = null;
  }
}
