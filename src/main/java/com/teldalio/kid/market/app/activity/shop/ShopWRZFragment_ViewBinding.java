/*
 * Attaches ShopWRZFragment's three view fields and a debounced copy handler, then detaches them in
 * unbind. The constructor fills tvTjm, toolbarTitle and ivBack from the source view, throwing if
 * an id is missing or of the wrong class. It hooks copy_tjm to the fragment's no-argument
 * onViewClicked.
 */
package com.teldalio.kid.market.app.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.teldalio.kid.market.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShopWRZFragment_ViewBinding implements Unbinder {
    public ShopWRZFragment target;

    /**
     * Held only so unbind can remove the copy listener; the fragment has no field for this view.
     */
    public View copyTjmView;

    @UiThread
    public ShopWRZFragment_ViewBinding(final ShopWRZFragment target, View source) {
        this.target = target;

        View view;
        target.tvTjm = Utils.findRequiredViewAsType(source, R.id.tv_tjm, "field 'tvTjm'", TextView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.copy_tjm, "method 'onViewClicked'");
        copyTjmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopWRZFragment target = this.target;
        // A nulled target marks the binding as spent, so a repeated unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTjm = null;
        target.toolbarTitle = null;
        target.ivBack = null;

        // Removing the listener drops its captured reference to the fragment.
        copyTjmView.setOnClickListener(null);
        copyTjmView = null;
    }
}
