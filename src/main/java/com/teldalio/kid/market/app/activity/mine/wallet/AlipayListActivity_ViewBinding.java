/*
 * Wires debounced clicks on the add-Alipay and add-bank-card rows to the list activity's onClick,
 * and detaches them again in unbind. It binds no fields.
 */
package com.teldalio.kid.market.app.activity.mine.wallet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teldalio.kid.market.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AlipayListActivity_ViewBinding implements Unbinder {
    /**
     * Searches from the window's decor view.
     */
    @UiThread
    public AlipayListActivity_ViewBinding(AlipayListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Null after unbind, which marks the bindings as cleared.
     */
    public AlipayListActivity target;

    /**
     * Kept only so unbind can detach their listeners.
     */
    public View addAlipayView;
    public View addBankCardView;

    @UiThread
    public AlipayListActivity_ViewBinding(final AlipayListActivity target, View source) {
        this.target = target;

        // findRequiredView throws when the layout lacks the id, so both rows must exist.
        View addAlipayView = Utils.findRequiredView(source, R.id.ll_add_zfb, "method 'onClick'");
        this.addAlipayView = addAlipayView;
        addAlipayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View addBankCardView = Utils.findRequiredView(source, R.id.ll_add_yhk, "method 'onClick'");
        this.addBankCardView = addBankCardView;
        addBankCardView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws because the target is already cleared.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Removing the listeners drops their references to the activity.
        addAlipayView.setOnClickListener(null);
        addAlipayView = null;
        addBankCardView.setOnClickListener(null);
        addBankCardView = null;
    }

}
