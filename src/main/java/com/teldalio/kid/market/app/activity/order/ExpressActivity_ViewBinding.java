/*
 * Binds the activity's two text fields by id and attaches click listeners to the copy and query
 * views. Both listeners forward to btnClick, which switches on the view id. The click views are
 * kept in fields so that unbind can detach their listeners and drop them along with the text
 * fields.
 */
package com.teldalio.kid.market.app.activity.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldalio.kid.market.app.R;

public class ExpressActivity_ViewBinding implements Unbinder {
    public ExpressActivity target;

    /**
     * Held only so unbind can remove its click listener.
     */
    public View copyNoView;
    public View queryView;

    @UiThread
    public ExpressActivity_ViewBinding(ExpressActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExpressActivity_ViewBinding(final ExpressActivity target,View source) {
        this.target = target;

        target.tvYDH = Utils.findRequiredViewAsType(source, R.id.tv_ydh, "field 'tvYDH'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);


        // Looked up without a type check; the quoted method name appears in the error if the id is
        // missing.
        copyNoView = Utils.findRequiredView(source, R.id.copy_no, "method 'btnClick'");
        // ButterKnife's DebouncingOnClickListener drops clicks that arrive right after one it has
        // just handled, so a rapid double tap reaches btnClick once.
        copyNoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.btnClick(view);
            }
        });

        queryView = Utils.findRequiredView(source, R.id.tv_kuaidi_chaxuan, "method 'btnClick'");
        queryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.btnClick(view);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ExpressActivity target = this.target;
        // Binding can be undone only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvYDH = null;
        target.tvName = null;

        // Listeners are removed before the view references are dropped, so later taps no longer
        // reach the activity.
        copyNoView.setOnClickListener(null);
        copyNoView = null;
        queryView.setOnClickListener(null);
        queryView = null;
    }
}
