/*
 * Binds the views of a ShopFragment layout: 23 fragment fields are filled from lookups in the
 * source view, and 24 views get debouncing click listeners that forward to the fragment's
 * onViewClicked. Only show_more is both a fragment field and a click target. The other 23
 * clickable views are held only in this object's fields, so unbind can detach them. unbind clears
 * the fragment fields, then removes and forgets each listener, and it throws on a second call. The
 * tv_kaidan listener calls the no-argument onViewClicked while every other listener passes the
 * clicked view, so the fragment needs both overloads.
 */
package com.teldalio.kid.market.app.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.flyco.roundview.RoundLinearLayout;
import com.teldalio.kid.market.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShopFragment_ViewBinding implements Unbinder {
    /**
     * Fragment receiving the bound views; unbind nulls it, and that null state is what makes a
     * repeated unbind throw.
     */
    public ShopFragment target;

    /**
     * Kept so unbind can remove the listener from the same view that was cast into the fragment's
     * showMore field.
     */
    public View showMoreView;

    /**
     * This and the following view fields exist only for listener removal; none of these 23 views
     * is assigned to a fragment field.
     */
    public View kaidanView;

    public View sjjxView;

    public View yqsjView;

    public View fxdpView;

    public View jrddView;

    public View jrsyView;

    public View jrxseView;

    public View khglView;

    public View xsddView;

    public View lxwmView;

    public View xxtzView;

    public View withdrawalView;

    public View xzappView;

    public View sjkdView;

    public View tyView;

    public View jdView;

    public View fbView;

    public View ljsjView;

    public View sqsjView;

    public View mfkdView;

    public View yjxsView;

    public View ckddView;

    public View bbzxView;

    @UiThread
    public ShopFragment_ViewBinding(final ShopFragment target, View source) {
        this.target = target;

        View view;
        // Lookups run in order, and a missing id or wrong class throws at that point. Earlier
        // fragment fields then stay set and later ones stay untouched, and no binding object
        // exists to unbind them.
        target.rllToast = Utils.findRequiredViewAsType(source, R.id.rll_toast, "field 'rllToast'", RoundLinearLayout.class);
        // Typed lookups cast to the named class, so a change of view type in the layout fails here
        // at bind time rather than at first use.
        target.flWrz = Utils.findRequiredViewAsType(source, R.id.fl_wrz, "field 'flWrz'", RelativeLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.mRlBg = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'mRlBg'", LinearLayout.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        // The back icon is only a field here; this class attaches no click listener to iv_back.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        // One lookup feeds both the showMore field and its listener, which is why the description
        // names both the field and the method.
        view = Utils.findRequiredView(source, R.id.show_more, "field 'showMore' and method 'onViewClicked'");
        target.showMore = Utils.castView(view, R.id.show_more, "field 'showMore'", TextView.class);
        showMoreView = view;
        // Clicks are debounced, then forwarded with the clicked view so onViewClicked(View) can
        // tell the many sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Untyped lookup: the field is a plain View, so no class check is made for it.
        target.viewTopStatusbar = Utils.findRequiredView(source, R.id.view_top_statusbar, "field 'viewTopStatusbar'");
        target.rightAction = Utils.findRequiredViewAsType(source, R.id.right_action, "field 'rightAction'", ImageView.class);
        // The summary text views follow; tvName, tvNum and tvPrice come in numbered sets 1 to 3,
        // bound in the order 2, 1, 3. The order does not change the result because each lookup is
        // independent.
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
        target.tvUCRAmount = Utils.findRequiredViewAsType(source, R.id.tv_UCR_amount, "field 'tvUCRAmount'", TextView.class);
        target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
        target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
        target.tvNum2 = Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'tvNum2'", TextView.class);
        target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
        target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
        target.tvNum1 = Utils.findRequiredViewAsType(source, R.id.tv_num1, "field 'tvNum1'", TextView.class);
        target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tvPrice1'", TextView.class);
        target.tvName3 = Utils.findRequiredViewAsType(source, R.id.tv_name3, "field 'tvName3'", TextView.class);
        target.tvNum3 = Utils.findRequiredViewAsType(source, R.id.tv_num3, "field 'tvNum3'", TextView.class);
        target.tvPrice3 = Utils.findRequiredViewAsType(source, R.id.tv_price3, "field 'tvPrice3'", TextView.class);
        target.tvOpenMyShop = Utils.findRequiredViewAsType(source, R.id.tv_open_my_shop, "field 'tvOpenMyShop'", TextView.class);
        // Listener-only lookup: no fragment field is set for tv_kaidan.
        view = Utils.findRequiredView(source, R.id.tv_kaidan, "method 'onViewClicked'");
        kaidanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls the no-argument overload, unlike every other listener in this class, so
                // the handler does not receive the clicked view.
                target.onViewClicked();
            }
        });
        // From here on each block follows the same steps: find the view, remember it for unbind,
        // and attach a debouncing listener that forwards the view.
        view = Utils.findRequiredView(source, R.id.tv_sjjx, "method 'onViewClicked'");
        sjjxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_yqsj, "method 'onViewClicked'");
        yqsjView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fxdp, "method 'onViewClicked'");
        fxdpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Each listener is a separate anonymous instance holding a reference to target, which is
        // why all of them must be detached in unbind.
        view = Utils.findRequiredView(source, R.id.ll_jrdd, "method 'onViewClicked'");
        jrddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_jrsy, "method 'onViewClicked'");
        jrsyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_jrxse, "method 'onViewClicked'");
        jrxseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_khgl, "method 'onViewClicked'");
        khglView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_xsdd, "method 'onViewClicked'");
        xsddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_lxwm, "method 'onViewClicked'");
        lxwmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_xxtz, "method 'onViewClicked'");
        xxtzView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This id has no prefix, unlike its neighbours, but it is bound in the same way and
        // reaches the same onViewClicked(View).
        view = Utils.findRequiredView(source, R.id.withdrawal, "method 'onViewClicked'");
        withdrawalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_xzapp, "method 'onViewClicked'");
        xzappView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sjkd, "method 'onViewClicked'");
        sjkdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_ty, "method 'onViewClicked'");
        tyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_jd, "method 'onViewClicked'");
        jdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_fb, "method 'onViewClicked'");
        fbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // findRequiredView returns a plain View for these listener-only lookups, so their concrete
        // class is never checked.
        view = Utils.findRequiredView(source, R.id.tv_ljsj, "method 'onViewClicked'");
        ljsjView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sqsj, "method 'onViewClicked'");
        sqsjView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mfkd, "method 'onViewClicked'");
        mfkdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_yjxs, "method 'onViewClicked'");
        yjxsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_ckdd, "method 'onViewClicked'");
        ckddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Last binding; unbind detaches the listeners in the same order in which they were
        // attached here.
        view = Utils.findRequiredView(source, R.id.ll_bbzx, "method 'onViewClicked'");
        bbzxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the fragment fields can still be cleared after this.target is
        // nulled.
        ShopFragment target = this.target;
        // A second unbind throws here because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the 23 fragment fields stops the fragment from holding views of a discarded
        // layout; code that reads them afterwards sees null.
        target.rllToast = null;
        target.flWrz = null;
        target.scrollView = null;
        target.mRlBg = null;
        target.toolbarTitle = null;
        target.ivBack = null;
        target.tvName = null;
        target.showMore = null;
        target.viewTopStatusbar = null;
        target.rightAction = null;
        target.tvOrderNum = null;
        target.tvUCRAmount = null;
        target.tvOrderAmount = null;
        target.tvName2 = null;
        target.tvNum2 = null;
        target.tvPrice2 = null;
        target.tvName1 = null;
        target.tvNum1 = null;
        target.tvPrice1 = null;
        target.tvName3 = null;
        target.tvNum3 = null;
        target.tvPrice3 = null;
        target.tvOpenMyShop = null;

        // Each listener is detached before its reference is dropped; the listeners capture target,
        // so leaving them would keep the fragment reachable from these views.
        showMoreView.setOnClickListener(null);
        showMoreView = null;
        kaidanView.setOnClickListener(null);
        kaidanView = null;
        sjjxView.setOnClickListener(null);
        sjjxView = null;
        yqsjView.setOnClickListener(null);
        yqsjView = null;
        fxdpView.setOnClickListener(null);
        fxdpView = null;
        jrddView.setOnClickListener(null);
        jrddView = null;
        jrsyView.setOnClickListener(null);
        jrsyView = null;
        jrxseView.setOnClickListener(null);
        jrxseView = null;
        khglView.setOnClickListener(null);
        khglView = null;
        xsddView.setOnClickListener(null);
        xsddView = null;
        lxwmView.setOnClickListener(null);
        lxwmView = null;
        xxtzView.setOnClickListener(null);
        xxtzView = null;
        withdrawalView.setOnClickListener(null);
        withdrawalView = null;
        xzappView.setOnClickListener(null);
        xzappView = null;
        sjkdView.setOnClickListener(null);
        sjkdView = null;
        tyView.setOnClickListener(null);
        tyView = null;
        jdView.setOnClickListener(null);
        jdView = null;
        fbView.setOnClickListener(null);
        fbView = null;
        ljsjView.setOnClickListener(null);
        ljsjView = null;
        sqsjView.setOnClickListener(null);
        sqsjView = null;
        mfkdView.setOnClickListener(null);
        mfkdView = null;
        yjxsView.setOnClickListener(null);
        yjxsView = null;
        ckddView.setOnClickListener(null);
        ckddView = null;
        // After this the binding holds no views and no fragment, so it cannot be reused; a new
        // layout needs a new binding.
        bbzxView.setOnClickListener(null);
        bbzxView = null;
    }
}
