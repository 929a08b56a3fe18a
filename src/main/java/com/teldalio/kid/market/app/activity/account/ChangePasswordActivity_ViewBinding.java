/*
 * Binds ChangePasswordActivity's four text fields and its submit button to their fields, and
 * routes clicks on btn_sure and tv_forgot to btnClick. It passes the clicked view along so
 * btnClick can switch on its id. The constructor fails if any required view is missing under the
 * root. unbind clears the fields and both listeners, and it throws if called again.
 */
package com.teldalio.kid.market.app.activity.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teldalio.kid.market.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
    public ChangePasswordActivity target;

    public View viewBtnSure;
    /**
     * tv_forgot has no field in the activity, so this is the binder's only reference to it and is
     * needed to remove its listener in unbind.
     */
    public View viewTvForgot;

    @UiThread
    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
        // The decor view is used as the root, so the content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
        this.target = target;

        View view;
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'etOldPassword'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.etPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.et_password_confirm, "field 'etPasswordConfirm'", EditText.class);
        // The submit view is both assigned to btnRegister and given the click listener, so a
        // single lookup serves both.
        view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnRegister' and method 'btnClick'");
        target.btnRegister = Utils.castView(view, R.id.btn_sure, "field 'btnRegister'", TextView.class);
        viewBtnSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnClick(p0);
            }
        });
        // tv_forgot gets a click listener only and is not stored on the activity.
        view = Utils.findRequiredView(source, R.id.tv_forgot, "method 'btnClick'");
        viewTvForgot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangePasswordActivity target = this.target;
        // A null target means the bindings were already cleared, so a second unbind fails here
        // before touching any view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPhone = null;
        target.etOldPassword = null;
        target.etPassword = null;
        target.etPasswordConfirm = null;
        target.btnRegister = null;

        viewBtnSure.setOnClickListener(null);
        viewBtnSure = null;
        viewTvForgot.setOnClickListener(null);
        viewTvForgot = null;
    }
}
