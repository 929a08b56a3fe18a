/*
 * Binds every @BindView field of DistributionDetailActivity to a view found under the given root,
 * and routes clicks on iv_back and btn_copy through debouncing listeners to the activity's
 * viewClick. iv_back is looked up once and serves as both the mBack field and a click source,
 * while btn_copy has no field and is referenced only here. unbind nulls every bound field,
 * detaches both listeners, and throws IllegalStateException if called again.
 */
package com.teldalio.kid.market.app.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldalio.kid.market.app.R;

public class DistributionDetailActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which makes a second unbind fail at its guard.
     */
    public DistributionDetailActivity target;

    /**
     * The two clickable views are held here so unbind can remove their listeners after the
     * activity's fields are cleared.
     */
    public android.view.View ivBackView;

    public android.view.View btnCopyView;

    @UiThread
    public DistributionDetailActivity_ViewBinding(DistributionDetailActivity target) {
        // Searches the whole window's decor view, so the layout must be set before this runs, or
        // the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DistributionDetailActivity_ViewBinding(final DistributionDetailActivity target, View source) {
        this.target = target;

        // Some ids differ from the field names, such as tv_price to discountPrice and tv_consignee
        // to receiverName. Renaming a field or id means changing both this call and its @BindView.
        target.orderStatus = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'orderStatus'",
                TextView.class);
        target.tvOrderTips = Utils.findRequiredViewAsType(source, R.id.tv_order_tips, "field 'tvOrderTips'",
                TextView.class);
        target.tvLogisticsName = Utils.findRequiredViewAsType(source, R.id.tv_logistics_name, "field 'tvLogisticsName'",
                TextView.class);
        target.receiverName = Utils.findRequiredViewAsType(source, R.id.tv_consignee, "field 'receiverName'",
                TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'address'",
                TextView.class);
        target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'goodsPrice'",
                TextView.class);
        target.discountPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'discountPrice'",
                TextView.class);
        target.refountPrice = Utils.findRequiredViewAsType(source, R.id.tv_refund_price, "field 'refountPrice'",
                TextView.class);
        target.totalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'totalPrice'",
                TextView.class);
        target.orderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'orderNo'",
                TextView.class);
        target.createTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'createTime'",
                TextView.class);
        target.payTime = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_time, "field 'payTime'",
                TextView.class);
        target.diliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_shipping_time, "field 'diliveryTime'",
                TextView.class);
        target.shopProfile = Utils.findRequiredViewAsType(source, R.id.iv_shop_profile, "field 'shopProfile'",
                ImageView.class);
        target.shopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'shopName'",
                TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'",
                RecyclerView.class);
        target.goodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'goodsCount'",
                TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'",
                NestedScrollView.class);
        target.mRlBg = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_title, "field 'mRlBg'",
                RelativeLayout.class);
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'",
                TextView.class);
        View view;
        // One lookup fills mBack and also registers the click, because iv_back is both a field and
        // an @OnClick id.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mBack' and method 'viewClick'");
        target.mBack = Utils.castView(view, R.id.iv_back, "field 'mBack'", ImageView.class);
        ivBackView = view;
        // Butter Knife's debouncing listener drops a click that comes before the previous click's
        // posted re-enable has run, so a fast double tap calls viewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        // Kept as a plain View with no cast, since the activity only changes its background.
        target.viewStatusbar = Utils.findRequiredView(source, R.id.view_statusbar, "field 'viewStatusbar'");
        // Bound for its click only, so there is no castView and no activity field.
        view = Utils.findRequiredView(source, R.id.btn_copy, "method 'viewClick'");
        btnCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DistributionDetailActivity target = this.target;
        // Guards against a repeated unbind, which would otherwise call setOnClickListener on the
        // views nulled below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields drops its view references. The matching @BindView
        // declarations must stay in step with this list.
        target.orderStatus = null;
        target.tvOrderTips = null;
        target.tvLogisticsName = null;
        target.receiverName = null;
        target.address = null;
        target.goodsPrice = null;
        target.discountPrice = null;
        target.refountPrice = null;
        target.totalPrice = null;
        target.orderNo = null;
        target.createTime = null;
        target.payTime = null;
        target.diliveryTime = null;
        target.shopProfile = null;
        target.shopName = null;
        target.recyclerView = null;
        target.goodsCount = null;
        target.scrollView = null;
        target.mRlBg = null;
        target.mToolbarTitle = null;
        target.mBack = null;
        target.viewStatusbar = null;

        // The listeners capture target, so detaching them releases the activity from the clickable
        // views.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        btnCopyView.setOnClickListener(null);
        btnCopyView = null;
    }
}
