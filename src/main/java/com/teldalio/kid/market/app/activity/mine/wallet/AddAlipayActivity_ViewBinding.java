/*
 * Binds the form's three text fields and the send-code button into the activity's fields, and
 * routes debounced clicks on send-code and save to onViewClicked. unbind reverses this once.
 */
package com.teldalio.kid.market.app.activity.mine.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teldalio.kid.market.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddAlipayActivity_ViewBinding implements Unbinder {
    /**
     * Uses the window's decor view as the root when searching for the views.
     */
    @UiThread
    public AddAlipayActivity_ViewBinding(AddAlipayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    public AddAlipayActivity target;

    /**
     * Kept so unbind can detach the listeners.
     */
    public View sendCodeView;
    public View saveView;

    @UiThread
    public AddAlipayActivity_ViewBinding(final AddAlipayActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, so
        // the layout must contain every bound view.
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etAliPay = Utils.findRequiredViewAsType(source, R.id.et_alipay, "field 'etAliPay'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        // The send-code view is looked up once, then cast into the activity's field and also given
        // the click listener.
        View sendCodeView = Utils.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'onViewClicked'");
        target.sendCode = Utils.castView(sendCodeView, R.id.send_code, "field 'sendCode'", TextView.class);
        this.sendCodeView = sendCodeView;
        sendCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View saveView = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
        this.saveView = saveView;
        saveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddAlipayActivity target = this.target;
        // A second call throws, since the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etName = null;
        target.etAliPay = null;
        target.etCode = null;
        target.sendCode = null;

        // Detaching the listeners drops their references to the activity.
        sendCodeView.setOnClickListener(null);
        sendCodeView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }

}
