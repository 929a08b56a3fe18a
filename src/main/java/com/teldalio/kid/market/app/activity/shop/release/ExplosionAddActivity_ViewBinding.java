package com.teldalio.kid.market.app.activity.shop.release;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import b.i_2;
import b.u0_2;

import butterknife.Unbinder;

import com.teldalio.kid.market.app.R;

import s3.c_2;
import s3.f_2;

/**
 * Binds the view fields and click handlers of ExplosionAddActivity. It holds each clickable view
 * so unbind can detach its listener.
 */
public class ExplosionAddActivity_ViewBinding implements Unbinder {
    public ExplosionAddActivity target;

    public View viewTakePhotoMain;
    public View viewDelete;
    public View viewRelease;
    public View viewBack;

    @u0_2
    public ExplosionAddActivity_ViewBinding(ExplosionAddActivity target) {
        // Binds against the window's decor view, so the layout must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @u0_2
    public ExplosionAddActivity_ViewBinding(final ExplosionAddActivity target, View source) {
        this.target = target;

        View view;
        // The lookup fails at bind time if the layout lacks this id. The description string names
        // the field and method for that error.
        view = f_2.findRequiredView(source, R.id.iv_take_photo_main, "field 'ivTakePhotoMain' and method 'onViewClicked'");
        target.ivTakePhotoMain = f_2.castView(view, R.id.iv_take_photo_main, "field 'ivTakePhotoMain'", ImageView.class);
        viewTakePhotoMain = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = f_2.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
        target.ivDelete = f_2.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        viewDelete = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views with no click handling are only assigned to a field and are not kept here.
        target.recyclerViewImg = f_2.findRequiredViewAsType(source, R.id.recycler_view_img, "field 'recyclerViewImg'", RecyclerView.class);
        target.etRemark = f_2.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        view = f_2.findRequiredView(source, R.id.tv_release, "field 'tvRelease' and method 'onViewClicked'");
        target.tvRelease = f_2.castView(view, R.id.tv_release, "field 'tvRelease'", TextView.class);
        viewRelease = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.toolbarTitle = f_2.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        // The back button has no field; it is kept only so its listener can be removed.
        view = f_2.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @i_2
    @Override
    public void unbind() {
        ExplosionAddActivity target = this.target;
        // Unbinding twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTakePhotoMain = null;
        target.ivDelete = null;
        target.recyclerViewImg = null;
        target.etRemark = null;
        target.tvRelease = null;
        target.toolbarTitle = null;

        // Detaching the listeners stops clicks from reaching the activity after unbind.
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
