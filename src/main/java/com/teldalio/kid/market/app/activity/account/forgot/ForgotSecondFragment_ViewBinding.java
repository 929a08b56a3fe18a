/*
 * Butter Knife binding for ForgotSecondFragment: the constructor finds the two password fields and
 * the reset button in the inflated view, stores them in the fragment's public fields and wires the
 * button to btnClick. unbind undoes all of this and may run only once.
 */
package com.teldalio.kid.market.app.activity.account.forgot;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teldalio.kid.market.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ForgotSecondFragment_ViewBinding implements Unbinder {

    public ForgotSecondFragment target;
    public View btnRegisterView;

    @UiThread
    public ForgotSecondFragment_ViewBinding(final ForgotSecondFragment target, View view) {
        this.target = target;
        target.etPassword = Utils.findRequiredViewAsType(view, R.id.et_password, "field 'etPassword'", EditText.class);
        target.etPasswordConfirm = Utils.findRequiredViewAsType(view, R.id.et_password_confirm, "field 'etPasswordConfirm'", EditText.class);

        // One lookup serves both the field and the click listener, and the view is kept so unbind
        // can clear its listener.
        View btnRegisterView = Utils.findRequiredView(view, R.id.btn_register, "field 'btnRegister' and method 'btnClick'");
        target.btnRegister = Utils.castView(btnRegisterView, R.id.btn_register, "field 'btnRegister'", TextView.class);
        this.btnRegisterView = btnRegisterView;
        // The debouncing listener drops repeat clicks that arrive in quick succession before
        // btnClick runs.
        btnRegisterView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) { target.btnClick(p); }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ForgotSecondFragment target = this.target;
        // A second unbind throws, since the first one set target to null.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        this.target = null;

        target.etPassword = null;
        target.etPasswordConfirm = null;
        target.btnRegister = null;

        btnRegisterView.setOnClickListener(null);
        btnRegisterView = null;
    }
}
