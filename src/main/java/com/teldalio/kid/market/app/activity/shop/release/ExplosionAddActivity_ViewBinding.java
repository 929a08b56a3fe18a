/*
 * Connects the views of ExplosionAddActivity's layout to its fields and its click handler, and
 * disconnects them again. The two-argument constructor looks up each required view by id, casts it
 * into the matching field, and sends clicks on four views to onViewClicked. It keeps those four
 * views so that unbind can later remove their listeners and clear every field it set.
 */
package com.teldalio.kid.market.app.activity.shop.release;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teldalio.kid.market.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ExplosionAddActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which makes a second unbind fail.
     */
    public ExplosionAddActivity target;

    public View viewTakePhotoMain;
    public View viewDelete;
    public View viewRelease;
    public View viewBack;

    @UiThread
    public ExplosionAddActivity_ViewBinding(ExplosionAddActivity target) {
        // Searches the whole window, so all of the ids must exist in the activity's content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExplosionAddActivity_ViewBinding(final ExplosionAddActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_take_photo_main, "field 'ivTakePhotoMain' and method 'onViewClicked'");
        target.ivTakePhotoMain = Utils.castView(view, R.id.iv_take_photo_main, "field 'ivTakePhotoMain'", ImageView.class);
        viewTakePhotoMain = view;
        // Each click goes through a debouncing listener, so a rapid second tap on any of these
        // views is ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
        target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        viewDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recyclerViewImg = Utils.findRequiredViewAsType(source, R.id.recycler_view_img, "field 'recyclerViewImg'", RecyclerView.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_release, "field 'tvRelease' and method 'onViewClicked'");
        target.tvRelease = Utils.castView(view, R.id.tv_release, "field 'tvRelease'", TextView.class);
        viewRelease = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        // The back button has no field and is looked up only to attach its click handler.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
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
        ExplosionAddActivity target = this.target;
        // Calling unbind twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTakePhotoMain = null;
        target.ivDelete = null;
        target.recyclerViewImg = null;
        target.etRemark = null;
        target.tvRelease = null;
        target.toolbarTitle = null;

        // Removes the listeners so the views no longer hold references back to the activity.
        viewTakePhotoMain.setOnClickListener(null);
        viewTakePhotoMain = null;
        viewDelete.setOnClickListener(null);
        viewDelete = null;
        viewRelease.setOnClickListener(null);
        viewRelease = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
