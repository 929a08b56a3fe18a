/*
 * Wires the views of a ShopFragmentV2 layout into the fragment's fields and sends four clicks to
 * its onViewClick method, then undoes that wiring in unbind. The constructor looks up each view by
 * id in the source root, casting it where the fragment field is typed. It also keeps the four
 * clickable views in its own fields so unbind can later detach their listeners. Back and the
 * apply-agent button fill a fragment field and get a listener from the same lookup. The
 * generate-order and check-range views get only a listener. The constructor runs before unbind,
 * and unbind succeeds once per instance.
 */
package com.teldalio.kid.market.app.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.teldalio.kid.market.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShopFragmentV2_ViewBinding implements Unbinder {
    /**
     * Fragment that receives the views; set in the constructor and nulled by unbind, where null
     * marks the binding as already cleared.
     */
    public ShopFragmentV2 target;

    /**
     * Clickable views are kept here as well as on the fragment because two of them have no
     * fragment field, and unbind must still reach all four to remove their listeners.
     */
    public View backView;

    public View applyAgentBtnView;

    public View generateOrderBtnView;

    public View checkRangeBtnView;

    @UiThread
    public ShopFragmentV2_ViewBinding(final ShopFragmentV2 target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent from source or the view is not of the given
        // class; the quoted string names the member in that error message.
        target.applyAgentFuture_list = Utils.findRequiredViewAsType(source, R.id.rv_apply_futures_list, "field 'applyAgentFuture_list'", RecyclerView.class);
        target.agentFuture_list = Utils.findRequiredViewAsType(source, R.id.rv_agent_futures_list, "field 'agentFuture_list'", RecyclerView.class);
        target.shopFuture_list = Utils.findRequiredViewAsType(source, R.id.rv_shop_futures_list, "field 'shopFuture_list'", RecyclerView.class);
        target.tvTodayIncome = Utils.findRequiredViewAsType(source, R.id.tv_today_income, "field 'tvTodayIncome'", TextView.class);
        target.tvTodayOrder = Utils.findRequiredViewAsType(source, R.id.tv_today_order, "field 'tvTodayOrder'", TextView.class);
        target.tvTodaySallIncome = Utils.findRequiredViewAsType(source, R.id.tv_today_sall_income, "field 'tvTodaySallIncome'", TextView.class);
        target.shopFurueLayout = Utils.findRequiredView(source, R.id.ll_shop_future_layout, "field 'shopFurueLayout'");
        target.llTodayData = Utils.findRequiredView(source, R.id.ll_today_data, "field 'llTodayData'");
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.mRlBg = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'mRlBg'", LinearLayout.class);
        target.rightAction = Utils.findRequiredViewAsType(source, R.id.right_action, "field 'rightAction'", ImageView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        // One lookup serves both the field and the listener, so the description names both; the
        // plain View goes to backView and the cast ImageView goes to the fragment.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'back' and method 'onViewClick'");
        target.back = Utils.castView(view, R.id.iv_back, "field 'back'", ImageView.class);
        backView = view;
        // The debouncing listener ignores a click that arrives before the previous one's re-enable
        // has run on the main thread, then passes the clicked view so onViewClick can branch on
        // its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_apply_salls_agent, "field 'applyAgentBtn' and method 'onViewClick'");
        target.applyAgentBtn = Utils.castView(view, R.id.tv_apply_salls_agent, "field 'applyAgentBtn'", TextView.class);
        applyAgentBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.openShowAD = Utils.findRequiredViewAsType(source, R.id.iv_open_shop_ad, "field 'openShowAD'", ImageView.class);
        target.futureListLayout = Utils.findRequiredViewAsType(source, R.id.cv_future_list, "field 'futureListLayout'", CardView.class);
        // This view has no fragment field; it is looked up only to attach the click handler.
        view = Utils.findRequiredView(source, R.id.rl_genrate_order_btn, "method 'onViewClick'");
        generateOrderBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_check_range_btn, "method 'onViewClick'");
        checkRangeBtnView = view;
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
        ShopFragmentV2 target = this.target;
        // A second unbind throws here because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the fragment from holding views of a layout that is being
        // discarded.
        target.applyAgentFuture_list = null;
        target.agentFuture_list = null;
        target.shopFuture_list = null;
        target.tvTodayIncome = null;
        target.tvTodayOrder = null;
        target.tvTodaySallIncome = null;
        target.shopFurueLayout = null;
        target.llTodayData = null;
        target.scrollView = null;
        target.mRlBg = null;
        target.rightAction = null;
        target.toolbarTitle = null;
        target.back = null;
        target.applyAgentBtn = null;
        target.openShowAD = null;
        target.futureListLayout = null;

        // Each anonymous listener captures the fragment, so removing it keeps the fragment from
        // staying reachable through these views.
        backView.setOnClickListener(null);
        backView = null;
        applyAgentBtnView.setOnClickListener(null);
        applyAgentBtnView = null;
        generateOrderBtnView.setOnClickListener(null);
        generateOrderBtnView = null;
        checkRangeBtnView.setOnClickListener(null);
        checkRangeBtnView = null;
    }
}
