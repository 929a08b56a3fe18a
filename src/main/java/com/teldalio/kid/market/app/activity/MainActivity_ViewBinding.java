package com.teldalio.kid.market.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.flyco.roundview.RoundLinearLayout;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.view.NoScrollViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Connects the view pager, the tab labels and the toast views of a MainActivity, and routes every
 * tab click to onViewClicked.
 */
public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  public View viewTabHomeLabel;

  public View viewTabShopLabel;

  public View viewTabReserveLabel;

  public View viewTabMeLabel;

  public View viewTabCategoryLabel;

  @annotation.UiThread

  public MainActivity_ViewBinding(MainActivity target) {

    // Searches from the decor view, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());

  }

  @annotation.UiThread

  public MainActivity_ViewBinding(final MainActivity target, View source) {

    this.target = target;

    View view;

    target.viewPager = binding.Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);

    view = binding.Utils.findRequiredView(source, R.id.tab_home_label, "field 'tabHomeLabel' and method 'onViewClicked'");

    target.tabHomeLabel = binding.Utils.castView(view, R.id.tab_home_label, "field 'tabHomeLabel'", TextView.class);

    viewTabHomeLabel = view;

    view.setOnClickListener(new binding.DebouncingOnClickListener() {

      @Override

      public void doClick(View v) {

        target.onViewClicked(v);

      }

    });

    // The tab icon is a field only and gets no listener, so unbind() only nulls it.
    target.tabXiuIcon = binding.Utils.findRequiredViewAsType(source, R.id.iv_tab_icon, "field 'tabXiuIcon'", ImageView.class);

    view = binding.Utils.findRequiredView(source, R.id.tab_reserve_label, "field 'tabReserveLabel' and method 'onViewClicked'");

    target.tabReserveLabel = binding.Utils.castView(view, R.id.tab_reserve_label, "field 'tabReserveLabel'", TextView.class);

    viewTabReserveLabel = view;

    view.setOnClickListener(new binding.DebouncingOnClickListener() {

      @Override

      public void doClick(View v) {

        target.onViewClicked(v);

      }

    });

    view = binding.Utils.findRequiredView(source, R.id.tab_shop_label, "field 'tabShopLabel' and method 'onViewClicked'");

    target.tabShopLabel = binding.Utils.castView(view, R.id.tab_shop_label, "field 'tabShopLabel'", TextView.class);

    viewTabShopLabel = view;

    view.setOnClickListener(new binding.DebouncingOnClickListener() {

      @Override

      public void doClick(View v) {

        target.onViewClicked(v);

      }

    });

    view = binding.Utils.findRequiredView(source, R.id.tab_me_label, "field 'tabMeLabel' and method 'onViewClicked'");

    target.tabMeLabel = binding.Utils.castView(view, R.id.tab_me_label, "field 'tabMeLabel'", TextView.class);

    viewTabMeLabel = view;

    view.setOnClickListener(new binding.DebouncingOnClickListener() {

      @Override

      public void doClick(View v) {

        target.onViewClicked(v);

      }

    });

    target.rllToast = binding.Utils.findRequiredViewAsType(source, R.id.rll_toast, "field 'rllToast'", RoundLinearLayout.class);

    target.civToastAvatar = binding.Utils.findRequiredViewAsType(source, R.id.civ_toast_avatar, "field 'civToastAvatar'", CircleImageView.class);

    target.tvToastName = binding.Utils.findRequiredViewAsType(source, R.id.tv_toast_name, "field 'tvToastName'", TextView.class);

    // The category tab has a listener but no field on the target, so only the local reference
    // keeps it for unbind().
    view = binding.Utils.findRequiredView(source, R.id.tab_category_label, "method 'onViewClicked'");

    viewTabCategoryLabel = view;

    view.setOnClickListener(new binding.DebouncingOnClickListener() {

      @Override

      public void doClick(View v) {

        target.onViewClicked(v);

      }

    });

  }

  @annotation.CallSuper

  @Override

  public void unbind() {

    MainActivity target = this.target;

    // unbind() may run only once. The second call throws.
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

    // Listeners are detached after the fields are cleared, and every stored view is nulled, so
    // this binding keeps no views after unbind().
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
