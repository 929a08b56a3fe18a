/*
 * Connects a CustomerManageActivity to its layout. The constructor looks up each required view by
 * id, stores the typed view in the activity's field, and attaches a debouncing click listener that
 * forwards to the activity's single onViewClicked handler. Every clickable view is also kept in a
 * field of this binding, so unbind can remove its listener later. unbind nulls the activity's view
 * fields and this binding's view fields, and a second call throws IllegalStateException because
 * target is already null.
 */
package com.teldalio.kid.market.app.activity.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teldalio.kid.market.app.R;

public class CustomerManageActivity_ViewBinding implements Unbinder {

    /**
     * The activity whose fields are filled. unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    public CustomerManageActivity target;

    /**
     * This and the other *View fields keep the clickable views so unbind can detach their
     * listeners. They are separate from the activity's fields, which unbind nulls on its own.
     */
    public android.view.View llBtnAllView;

    public android.view.View tvBtnAllView;

    public android.view.View llBtnSjView;

    public android.view.View tvBtnSjView;

    public android.view.View llBtnPtsjView;

    public android.view.View tvBtnPtsjView;

    /**
     * iv_back and tv_search have no field in the activity, so this field and the next are the only
     * references this binding holds to them.
     */
    public android.view.View ivBackView;

    public android.view.View tvSearchView;

    @UiThread
    public CustomerManageActivity_ViewBinding(CustomerManageActivity target) {
        // Uses the window's decor view as the search root, so ids are looked up across the whole
        // window. The layout must already be set, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomerManageActivity_ViewBinding(final CustomerManageActivity target, View source) {
        this.target = target;

        // Required lookups fail at once when the id is absent or the view has another type,
        // instead of leaving a null field. The quoted description only names the field for that
        // error message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'",
                RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'",
                SmartRefreshLayout.class);
        target.etSearchKey = Utils.findRequiredViewAsType(source, R.id.et_search_key, "field 'etSearchKey'",
                EditText.class);
        target.tvPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_people_num, "field 'tvPeopleNum'",
                TextView.class);
        View view;
        // A single lookup serves both the llBtnAll field and the click method, and the description
        // names both so a failure points at either use.
        view = Utils.findRequiredView(source, R.id.ll_btn_all, "field 'llBtnAll' and method 'onViewClicked'");
        target.llBtnAll = Utils.castView(view, R.id.ll_btn_all, "field 'llBtnAll'", LinearLayout.class);
        llBtnAllView = view;
        // Butter Knife's DebouncingOnClickListener ignores a click that arrives before the
        // re-enable posted by the previous click has run on the main thread, so a quick double tap
        // reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All eight listeners pass the clicked view to the same handler, which must tell
                // the sources apart by v.getId().
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btn_all, "field 'tvBtnAll' and method 'onViewClicked'");
        target.tvBtnAll = Utils.castView(view, R.id.tv_btn_all, "field 'tvBtnAll'", TextView.class);
        tvBtnAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_btn_sj, "field 'llBtnSj' and method 'onViewClicked'");
        target.llBtnSj = Utils.castView(view, R.id.ll_btn_sj, "field 'llBtnSj'", LinearLayout.class);
        llBtnSjView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btn_sj, "field 'tvBtnSj' and method 'onViewClicked'");
        target.tvBtnSj = Utils.castView(view, R.id.tv_btn_sj, "field 'tvBtnSj'", TextView.class);
        tvBtnSjView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_btn_ptsj, "field 'llBtnPtsj' and method 'onViewClicked'");
        target.llBtnPtsj = Utils.castView(view, R.id.ll_btn_ptsj, "field 'llBtnPtsj'", LinearLayout.class);
        llBtnPtsjView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btn_ptsj, "field 'tvBtnPtsj' and method 'onViewClicked'");
        target.tvBtnPtsj = Utils.castView(view, R.id.tv_btn_ptsj, "field 'tvBtnPtsj'", TextView.class);
        tvBtnPtsjView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound only for its click method, so there is no castView and no activity field to fill.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
        tvSearchView = view;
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
        CustomerManageActivity target = this.target;
        // Guards against a second unbind, which would otherwise call setOnClickListener on the
        // views this method has already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the guard above trips on any later call.
        this.target = null;

        // Nulling the activity's fields drops its references to views.
        target.recyclerView = null;
        target.refreshLayout = null;
        target.etSearchKey = null;
        target.tvPeopleNum = null;
        target.llBtnAll = null;
        target.tvBtnAll = null;
        target.llBtnSj = null;
        target.tvBtnSj = null;
        target.llBtnPtsj = null;
        target.tvBtnPtsj = null;

        // Each listener's closure captures target, so removing the listeners frees the activity
        // from the views.
        llBtnAllView.setOnClickListener(null);
        llBtnAllView = null;
        tvBtnAllView.setOnClickListener(null);
        tvBtnAllView = null;
        llBtnSjView.setOnClickListener(null);
        llBtnSjView = null;
        tvBtnSjView.setOnClickListener(null);
        tvBtnSjView = null;
        llBtnPtsjView.setOnClickListener(null);
        llBtnPtsjView = null;
        tvBtnPtsjView.setOnClickListener(null);
        tvBtnPtsjView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
    }
}
