/*
 * Wires the views of ReleaseGoodsAddActivity's layout into that activity's fields and routes taps
 * on six of them to its onViewClicked method, using ButterKnife's Utils lookups. The two-argument
 * constructor does every lookup against a root view. The one-argument form uses the activity
 * window's decor view as that root, so the content view must already be set. Each clickable view
 * is also kept in a field here so unbind can later detach its listener. unbind reverses all of
 * this once: it nulls every bound field on the activity and every listener, and a second call
 * throws.
 */
package com.teldalio.kid.market.app.activity.mine.releaseGoods;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teldalio.kid.market.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ReleaseGoodsAddActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; it becomes null in unbind, which is how a repeated unbind is
     * detected.
     */
    public ReleaseGoodsAddActivity target;

    /**
     * Clickable views kept only so unbind can remove their listeners. The activity's fields cannot
     * serve for this, because unbind clears them first and the toggle view has no activity field
     * at all.
     */
    public View ivBackView;
    public View llClickSizeView;
    public View llClickColorView;
    public View llClickMaterialView;
    public View tvReleaseView;
    public View ivToggleDistributeView;

    /**
     * Searches the whole window for every id below. Calling this before the activity has set its
     * content view makes the required lookups fail.
     */
    @UiThread
    public ReleaseGoodsAddActivity_ViewBinding(ReleaseGoodsAddActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequiredView call throws an IllegalStateException that includes the quoted
     * description when the id is missing under source. A layout lacking any id therefore stops
     * binding at that line and leaves the later fields unset.
     */
    @UiThread
    public ReleaseGoodsAddActivity_ViewBinding(final ReleaseGoodsAddActivity target, View source) {
        this.target = target;

        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.viewTopStatusbar = Utils.findRequiredView(source, R.id.view_top_statusbar, "field 'viewTopStatusbar'");
        // Fetched as a plain View first because the same object needs both the typed field and a
        // click listener; the description names both uses, so an error for a missing id points at
        // both.
        View iv_backView = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        // castView fails if the view under iv_back is not an ImageView.
        target.ivBack = Utils.castView(iv_backView, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = iv_backView;
        // DebouncingOnClickListener drops taps that arrive before the main thread has run the
        // re-enable it posts after a click, so a rapid double tap reaches onViewClicked once.
        iv_backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six listeners call the same onViewClicked with the tapped view, so the
                // activity has to tell them apart by the view's id.
                target.onViewClicked(p0);
            }
        });
        target.rightAction = Utils.findRequiredViewAsType(source, R.id.right_action, "field 'rightAction'", TextView.class);
        target.ivRightAction = Utils.findRequiredViewAsType(source, R.id.iv_right_action, "field 'ivRightAction'", ImageView.class);
        target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", LinearLayout.class);
        target.tvMatTitle = Utils.findRequiredViewAsType(source, R.id.tv_mat_title, "field 'tvMatTitle'", TextView.class);
        target.etMatTitle = Utils.findRequiredViewAsType(source, R.id.et_mat_title, "field 'etMatTitle'", EditText.class);
        target.tvMatCode = Utils.findRequiredViewAsType(source, R.id.tv_mat_code, "field 'tvMatCode'", TextView.class);
        target.etMatCode = Utils.findRequiredViewAsType(source, R.id.et_mat_code, "field 'etMatCode'", EditText.class);
        target.tvMatCostPrice = Utils.findRequiredViewAsType(source, R.id.tv_mat_cost_price, "field 'tvMatCostPrice'", TextView.class);
        target.etMatCostPrice = Utils.findRequiredViewAsType(source, R.id.et_mat_cost_price, "field 'etMatCostPrice'", EditText.class);
        target.tvMatRetailPrice = Utils.findRequiredViewAsType(source, R.id.tv_mat_retail_price, "field 'tvMatRetailPrice'", TextView.class);
        target.etMatRetailPrice = Utils.findRequiredViewAsType(source, R.id.et_mat_retail_price, "field 'etMatRetailPrice'", EditText.class);
        target.tvMatCommission = Utils.findRequiredViewAsType(source, R.id.tv_mat_commission, "field 'tvMatCommission'", TextView.class);
        target.etMatCommission = Utils.findRequiredViewAsType(source, R.id.et_mat_commission, "field 'etMatCommission'", EditText.class);
        target.tvMatSize = Utils.findRequiredViewAsType(source, R.id.tv_mat_size, "field 'tvMatSize'", TextView.class);
        // The iv_mat_size, iv_mat_color, iv_mat_material and iv_mat_detail ids are looked up as
        // TextView, so the layout must hold a TextView or subclass under each of them or the cast
        // fails.
        target.ivMatSize = Utils.findRequiredViewAsType(source, R.id.iv_mat_size, "field 'ivMatSize'", TextView.class);
        target.tvMatColor = Utils.findRequiredViewAsType(source, R.id.tv_mat_color, "field 'tvMatColor'", TextView.class);
        target.ivMatColor = Utils.findRequiredViewAsType(source, R.id.iv_mat_color, "field 'ivMatColor'", TextView.class);
        target.tvMatMaterial = Utils.findRequiredViewAsType(source, R.id.tv_mat_material, "field 'tvMatMaterial'", TextView.class);
        target.ivMatMaterial = Utils.findRequiredViewAsType(source, R.id.iv_mat_material, "field 'ivMatMaterial'", TextView.class);
        target.tvMatDetail = Utils.findRequiredViewAsType(source, R.id.tv_mat_detail, "field 'tvMatDetail'", TextView.class);
        target.ivMatDetail = Utils.findRequiredViewAsType(source, R.id.iv_mat_detail, "field 'ivMatDetail'", TextView.class);
        target.viewDiMatId = Utils.findRequiredView(source, R.id.view_di_mat_id, "field 'viewDiMatId'");
        target.llMatId = Utils.findRequiredViewAsType(source, R.id.ll_mat_id, "field 'llMatId'", LinearLayout.class);
        // The size, color and material rows follow the same pattern as back: a typed field, a
        // stored view and the shared click handler.
        View ll_click_sizeView = Utils.findRequiredView(source, R.id.ll_click_size, "field 'llClickSize' and method 'onViewClicked'");
        target.llClickSize = Utils.castView(ll_click_sizeView, R.id.ll_click_size, "field 'llClickSize'", LinearLayout.class);
        llClickSizeView = ll_click_sizeView;
        ll_click_sizeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View ll_click_colorView = Utils.findRequiredView(source, R.id.ll_click_color, "field 'llClickColor' and method 'onViewClicked'");
        target.llClickColor = Utils.castView(ll_click_colorView, R.id.ll_click_color, "field 'llClickColor'", LinearLayout.class);
        llClickColorView = ll_click_colorView;
        ll_click_colorView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View ll_click_materialView = Utils.findRequiredView(source, R.id.ll_click_material, "field 'llClickMaterial' and method 'onViewClicked'");
        target.llClickMaterial = Utils.castView(ll_click_materialView, R.id.ll_click_material, "field 'llClickMaterial'", LinearLayout.class);
        llClickMaterialView = ll_click_materialView;
        ll_click_materialView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The release button is bound the same way, and its taps also go to onViewClicked.
        View tv_releaseView = Utils.findRequiredView(source, R.id.tv_release, "field 'tvRelease' and method 'onViewClicked'");
        target.tvRelease = Utils.castView(tv_releaseView, R.id.tv_release, "field 'tvRelease'", TextView.class);
        tvReleaseView = tv_releaseView;
        tv_releaseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlBtnBottom = Utils.findRequiredViewAsType(source, R.id.rl_btn_bottom, "field 'rlBtnBottom'", RelativeLayout.class);
        // The field name and the id differ here (rv_upload_media_data_list), so renaming either
        // one means changing this lookup by hand.
        target.rvUploadMediaDataWrapView = Utils.findRequiredViewAsType(source, R.id.rv_upload_media_data_list, "field 'rvUploadMediaDataWrapView'", RecyclerView.class);
        target.tvMatTradePrice = Utils.findRequiredViewAsType(source, R.id.tv_mat_trade_price, "field 'tvMatTradePrice'", TextView.class);
        target.etMatTradePrice = Utils.findRequiredViewAsType(source, R.id.et_mat_trade_price, "field 'etMatTradePrice'", EditText.class);
        // Bound only for the click. The activity gets no field for this view, so this stored
        // reference is the only handle to it that the last step of unbind can use.
        View iv_toggle_distributeView = Utils.findRequiredView(source, R.id.iv_toggle_distribute, "method 'onViewClicked'");
        ivToggleDistributeView = iv_toggle_distributeView;
        iv_toggle_distributeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads target into a local and nulls the field before clearing anything, so a second
        // unbind throws instead of clearing an already released activity again.
        ReleaseGoodsAddActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each field set in the constructor so the activity stops holding views after
        // unbind; the distribute toggle has no field to clear.
        target.toolbarTitle = null;
        target.viewTopStatusbar = null;
        target.ivBack = null;
        target.rightAction = null;
        target.ivRightAction = null;
        target.rlToolbar = null;
        target.tvMatTitle = null;
        target.etMatTitle = null;
        target.tvMatCode = null;
        target.etMatCode = null;
        target.tvMatCostPrice = null;
        target.etMatCostPrice = null;
        target.tvMatRetailPrice = null;
        target.etMatRetailPrice = null;
        target.tvMatCommission = null;
        target.etMatCommission = null;
        target.tvMatSize = null;
        target.ivMatSize = null;
        target.tvMatColor = null;
        target.ivMatColor = null;
        target.tvMatMaterial = null;
        target.ivMatMaterial = null;
        target.tvMatDetail = null;
        target.ivMatDetail = null;
        target.viewDiMatId = null;
        target.llMatId = null;
        target.llClickSize = null;
        target.llClickColor = null;
        target.llClickMaterial = null;
        target.tvRelease = null;
        target.rlBtnBottom = null;
        target.rvUploadMediaDataWrapView = null;
        target.tvMatTradePrice = null;
        target.etMatTradePrice = null;

        // Listeners are removed through the stored views because each anonymous listener holds the
        // activity as target, and a view outliving unbind would otherwise keep the activity
        // reachable.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        llClickSizeView.setOnClickListener(null);
        llClickSizeView = null;
        llClickColorView.setOnClickListener(null);
        llClickColorView = null;
        llClickMaterialView.setOnClickListener(null);
        llClickMaterialView = null;
        tvReleaseView.setOnClickListener(null);
        tvReleaseView = null;
        ivToggleDistributeView.setOnClickListener(null);
        ivToggleDistributeView = null;
    }
}
