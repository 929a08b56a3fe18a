/*
 * Connects MainActivity to its layout. Nine views are looked up into activity fields: the pager,
 * tab labels, a tab icon, and a RoundLinearLayout with an avatar and a name view. Five tab views
 * get a click listener that forwards to the activity's onViewClicked with the clicked view. The
 * clickable views are also held in this binder's own fields so unbind can remove their listeners.
 * Every lookup is required, so a missing id or a wrong type stops construction with an exception.
 */
package com.teldalio.kid.market.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.flyco.roundview.RoundLinearLayout;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.view.NoScrollViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind treats a null here as a second call and
   * rejects it.
   */
  public MainActivity target;

  public View viewTabHomeLabel;

  public View viewTabShopLabel;

  public View viewTabReserveLabel;

  public View viewTabMeLabel;

  public View viewTabCategoryLabel;

  @UiThread

  public MainActivity_ViewBinding(MainActivity target) {

    // Searches from the window's decor view, so setContentView must have run before this binder is
    // created.
    this(target, target.getWindow().getDecorView());

  }

  @UiThread

  public MainActivity_ViewBinding(final MainActivity target, View source) {

    this.target = target;

    View view;

    // The typed lookup fails if the view at view_pager is not a NoScrollViewPager or a subclass of
    // it.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);

    // The same view serves as the field and the click source. The description names both, so an
    // error message shows which binding needed it.
    view = Utils.findRequiredView(source, R.id.tab_home_label, "field 'tabHomeLabel' and method 'onViewClicked'");

    target.tabHomeLabel = Utils.castView(view, R.id.tab_home_label, "field 'tabHomeLabel'", TextView.class);

    viewTabHomeLabel = view;

    // The listener captures target, so the view keeps the activity reachable until unbind detaches
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override

      public void doClick(View v) {

        target.onViewClicked(v);

      }

    });

    // The icon is only a field; no click listener is attached to it.
    target.tabXiuIcon = Utils.findRequiredViewAsType(source, R.id.iv_tab_icon, "field 'tabXiuIcon'", ImageView.class);

    view = Utils.findRequiredView(source, R.id.tab_reserve_label, "field 'tabReserveLabel' and method 'onViewClicked'");

    target.tabReserveLabel = Utils.castView(view, R.id.tab_reserve_label, "field 'tabReserveLabel'", TextView.class);

    viewTabReserveLabel = view;

    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override

      public void doClick(View v) {

        target.onViewClicked(v);

      }

    });

    view = Utils.findRequiredView(source, R.id.tab_shop_label, "field 'tabShopLabel' and method 'onViewClicked'");

    target.tabShopLabel = Utils.castView(view, R.id.tab_shop_label, "field 'tabShopLabel'", TextView.class);

    viewTabShopLabel = view;

    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override

      public void doClick(View v) {

        target.onViewClicked(v);

      }

    });

    view = Utils.findRequiredView(source, R.id.tab_me_label, "field 'tabMeLabel' and method 'onViewClicked'");

    target.tabMeLabel = Utils.castView(view, R.id.tab_me_label, "field 'tabMeLabel'", TextView.class);

    viewTabMeLabel = view;

    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override

      public void doClick(View v) {

        target.onViewClicked(v);

      }

    });

    target.rllToast = Utils.findRequiredViewAsType(source, R.id.rll_toast, "field 'rllToast'", RoundLinearLayout.class);

    target.civToastAvatar = Utils.findRequiredViewAsType(source, R.id.civ_toast_avatar, "field 'civToastAvatar'", CircleImageView.class);

    target.tvToastName = Utils.findRequiredViewAsType(source, R.id.tv_toast_name, "field 'tvToastName'", TextView.class);

    // The category tab has a listener but no activity field, so viewTabCategoryLabel is its only
    // reference here.
    view = Utils.findRequiredView(source, R.id.tab_category_label, "method 'onViewClicked'");

    viewTabCategoryLabel = view;

    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override

      public void doClick(View v) {

        target.onViewClicked(v);

      }

    });

  }

  @CallSuper

  @Override

  public void unbind() {

    MainActivity target = this.target;

    // The first call nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.viewPager = null;

    target.tabHomeLabel = null;

    target.tabXiuIcon = null;

    target.tabReserveLabel = null;

    target.tabShopLabel = null;

    target.tabMeLabel = null;

    target.rllToast = null;

    target.civToastAvatar = null;

    target.tvToastName = null;

    // Detaching each listener releases its captured reference to the activity. Each view field is
    // nulled only after its own listener is removed.
    viewTabHomeLabel.setOnClickListener(null);

    viewTabHomeLabel = null;

    viewTabReserveLabel.setOnClickListener(null);

    viewTabReserveLabel = null;

    viewTabShopLabel.setOnClickListener(null);

    viewTabShopLabel = null;

    viewTabMeLabel.setOnClickListener(null);

    viewTabMeLabel = null;

    viewTabCategoryLabel.setOnClickListener(null);

    viewTabCategoryLabel = null;

  }

}
