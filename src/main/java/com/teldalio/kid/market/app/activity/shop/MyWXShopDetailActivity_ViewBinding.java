/*
 * Binds the views of MyWXShopDetailActivity's layout to its fields and sends clicks on four of
 * them to the activity's onViewClick, then undoes all of this in unbind. The one-argument
 * constructor passes the window's decor view to the two-argument one as the search root. Each view
 * is looked up by id through ButterKnife's Utils, which throws if the id is missing or if the view
 * is not of the requested class. The four clickable views are also kept in fields of this class so
 * that unbind can detach their listeners. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.teldalio.kid.market.app.activity.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teldalio.kid.market.app.R;
import com.youth.banner.Banner;

public class MyWXShopDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set back to null by unbind, which is how a second unbind call is
   * detected.
   */
  public MyWXShopDetailActivity target;

  /**
   * Held only so unbind can remove the click listener from the back icon; the other three view
   * fields follow the same pattern.
   */
  public View backView;

  public View sellCountBtnView;

  public View priceBtnView;

  /**
   * The layout-manager toggle has no field on the activity; it is bound only for its click.
   */
  public View changeLayoutManagerView;

  @UiThread
  public MyWXShopDetailActivity_ViewBinding(MyWXShopDetailActivity target) {
    // Searches from the decor view, so the activity's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWXShopDetailActivity_ViewBinding(final MyWXShopDetailActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field and a listener.
    View view;
    target.viewTopStatusbar = Utils.findRequiredView(source, R.id.view_top_statusbar, "field 'viewTopStatusbar'");
    // The description string is the text of the exception thrown when the id is absent.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // ButterKnife's debouncing listener drops a click that arrives right after another one. All
    // four listeners pass the clicked View to the same onViewClick, so that method has to tell
    // them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.llTopLayout = Utils.findRequiredViewAsType(source, R.id.ll_top_layout, "field 'llTopLayout'", LinearLayout.class);
    // The R.id.banner view fills the field ivShopPic and must be a Banner, or the cast throws.
    target.ivShopPic = Utils.findRequiredViewAsType(source, R.id.banner, "field 'ivShopPic'", Banner.class);
    target.tvShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'tvShopAddress'", TextView.class);
    target.btnScan = Utils.findRequiredViewAsType(source, R.id.btn_scan, "field 'btnScan'", RelativeLayout.class);
    target.btnCategory = Utils.findRequiredViewAsType(source, R.id.btn_category, "field 'btnCategory'", RelativeLayout.class);
    target.etSearchKey = Utils.findRequiredViewAsType(source, R.id.et_search_key, "field 'etSearchKey'", EditText.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.tvMatCodeSearch = Utils.findRequiredViewAsType(source, R.id.tv_mat_code_search, "field 'tvMatCodeSearch'", TextView.class);
    target.tvSellCount = Utils.findRequiredViewAsType(source, R.id.tv_sell_count, "field 'tvSellCount'", TextView.class);
    target.ivSellCountSortType = Utils.findRequiredViewAsType(source, R.id.iv_sell_count_sort_type, "field 'ivSellCountSortType'", ImageView.class);
    // Looked up as a plain View with no type check, because the field is declared as View.
    target.vSellCountSortSelected = Utils.findRequiredView(source, R.id.v_sell_count_sort_selected, "field 'vSellCountSortSelected'");
    view = Utils.findRequiredView(source, R.id.ll_sell_count_btn, "field 'llSellCountBtn' and method 'onViewClick'");
    target.llSellCountBtn = Utils.castView(view, R.id.ll_sell_count_btn, "field 'llSellCountBtn'", RelativeLayout.class);
    sellCountBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivPriceSortType = Utils.findRequiredViewAsType(source, R.id.iv_price_sort_type, "field 'ivPriceSortType'", ImageView.class);
    target.vPriceSortSelected = Utils.findRequiredView(source, R.id.v_price_sort_selected, "field 'vPriceSortSelected'");
    view = Utils.findRequiredView(source, R.id.ll_price_btn, "field 'llPriceBtn' and method 'onViewClick'");
    target.llPriceBtn = Utils.castView(view, R.id.ll_price_btn, "field 'llPriceBtn'", RelativeLayout.class);
    priceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.rvShopGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_shop_goods_list, "field 'rvShopGoodsList'", RecyclerView.class);
    target.stlRefreshList = Utils.findRequiredViewAsType(source, R.id.stl_refresh_list, "field 'stlRefreshList'", SmartRefreshLayout.class);
    target.mLayoutManagerIcon = Utils.findRequiredViewAsType(source, R.id.iv_layout_manager_icon, "field 'mLayoutManagerIcon'", ImageView.class);
    target.tvShopVisitor = Utils.findRequiredViewAsType(source, R.id.tv_shop_visitor_visit_count, "field 'tvShopVisitor'", TextView.class);
    // The description names only the method because this view fills no field on the activity.
    view = Utils.findRequiredView(source, R.id.ll_change_layout_manager, "method 'onViewClick'");
    changeLayoutManagerView = view;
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
    // Copies the target into a local so the field can be cleared first and the activity's fields
    // cleared through the local.
    MyWXShopDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTopStatusbar = null;
    target.ivBack = null;
    target.toolbarTitle = null;
    target.llTopLayout = null;
    target.ivShopPic = null;
    target.tvShopAddress = null;
    target.btnScan = null;
    target.btnCategory = null;
    target.etSearchKey = null;
    target.rlSearch = null;
    target.tvMatCodeSearch = null;
    target.tvSellCount = null;
    target.ivSellCountSortType = null;
    target.vSellCountSortSelected = null;
    target.llSellCountBtn = null;
    target.tvPrice = null;
    target.ivPriceSortType = null;
    target.vPriceSortSelected = null;
    target.llPriceBtn = null;
    target.rvShopGoodsList = null;
    target.stlRefreshList = null;
    target.mLayoutManagerIcon = null;
    target.tvShopVisitor = null;

    // Each anonymous listener holds the final target, so removing the listeners stops the views
    // from holding the activity after unbind.
    backView.setOnClickListener(null);
    backView = null;
    sellCountBtnView.setOnClickListener(null);
    sellCountBtnView = null;
    priceBtnView.setOnClickListener(null);
    priceBtnView = null;
    changeLayoutManagerView.setOnClickListener(null);
    changeLayoutManagerView = null;
  }
}
