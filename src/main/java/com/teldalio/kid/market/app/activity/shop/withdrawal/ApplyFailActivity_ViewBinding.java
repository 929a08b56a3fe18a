/*
 * Binds ApplyFailActivity's views and routes taps on three of them to its btnClick, then clears
 * everything on unbind. The one-argument constructor searches from the window's decor view. The
 * two-argument form accepts any root view. Each clickable view is found once, cast into the
 * activity's field, and also kept here so unbind can remove its listener. Every lookup uses a
 * required variant, so a missing id or wrong type stops construction, and unbind called twice
 * throws.
 */
package com.teldalio.kid.market.app.activity.shop.withdrawal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldalio.kid.market.app.R;

/**
 * The three View fields exist only so unbind can detach the click listeners it attached.
 */
public class ApplyFailActivity_ViewBinding implements Unbinder {
    public ApplyFailActivity target;
    public View btnEmpty2View;
    public View dpqyView;
    public View emptyView;

    @UiThread
    public ApplyFailActivity_ViewBinding(ApplyFailActivity target) {
        // The decor view is the root of the whole window, so ids in both the content layout and
        // the toolbar can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApplyFailActivity_ViewBinding(final ApplyFailActivity target, View source) {
        super();
        this.target = target;
        target.tvEmptyName = Utils.findRequiredViewAsType(source, R.id.tv_empty_name, "field 'tvEmptyName'", TextView.class);
        target.ivEmptyImg = Utils.findRequiredViewAsType(source, R.id.iv_empty_img, "field 'ivEmptyImg'", ImageView.class);
        target.tvEmptyContent = Utils.findRequiredViewAsType(source, R.id.tv_empty_content, "field 'tvEmptyContent'", TextView.class);
        // The view is fetched untyped, then cast, so the same instance serves as the activity
        // field and the click source; the description names both uses for error messages.
        View empty2Source = Utils.findRequiredView(source, R.id.btn_empty2, "field \'btnEmpty2\' and method \'btnClick\'");
        target.btnEmpty2 = Utils.castView(empty2Source, R.id.btn_empty2, "field \'btnEmpty2\'", TextView.class);
        this.btnEmpty2View = empty2Source;
        // The debouncing listener drops rapid repeat clicks before they reach btnClick, which
        // would otherwise open several popups or screens.
        empty2Source.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.btnClick(view);
            }
        });
        View dpqySource = Utils.findRequiredView(source, R.id.tv_dpqy, "field \'tvDpqy\' and method \'btnClick\'");
        target.tvDpqy = Utils.castView(dpqySource, R.id.tv_dpqy, "field \'tvDpqy\'", TextView.class);
        this.dpqyView = dpqySource;
        dpqySource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.btnClick(view);
            }
        });
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field \'llBottom\'", LinearLayout.class);
        View emptySource = Utils.findRequiredView(source, R.id.btn_empty, "field \'btnEmpty\' and method \'btnClick\'");
        target.btnEmpty = Utils.castView(emptySource, R.id.btn_empty, "field \'btnEmpty\'", TextView.class);
        this.emptyView = emptySource;
        emptySource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.btnClick(view);
            }
        });
        // viewTopStatusbar is declared as a plain View, so no cast is needed.
        target.viewTopStatusbar = Utils.findRequiredView(source, R.id.view_top_statusbar, "field \'viewTopStatusbar\'");
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field \'ivBack\'", ImageView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field \'toolbarTitle\'", TextView.class);
        target.rightAction = Utils.findRequiredViewAsType(source, R.id.right_action, "field \'rightAction\'", TextView.class);
        target.ivRightAction = Utils.findRequiredViewAsType(source, R.id.iv_right_action, "field \'ivRightAction\'", ImageView.class);
        target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field \'rlToolbar\'", LinearLayout.class);
        target.RlUnNet = Utils.findRequiredViewAsType(source, R.id.RlUnNet, "field \'RlUnNet\'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ApplyFailActivity target = this.target;
        // A null target means the bindings were already cleared; failing here stops a second
        // unbind from running on null fields.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target first makes any later unbind call take the exception path above.
        this.target = null;
        target.tvEmptyName = null;
        target.ivEmptyImg = null;
        target.tvEmptyContent = null;
        target.btnEmpty2 = null;
        target.tvDpqy = null;
        target.llBottom = null;
        target.btnEmpty = null;
        target.viewTopStatusbar = null;
        target.ivBack = null;
        target.toolbarTitle = null;
        target.rightAction = null;
        target.ivRightAction = null;
        target.rlToolbar = null;
        target.RlUnNet = null;
        // Listeners are removed before the references are dropped so the views no longer hold
        // callbacks that capture the activity.
        this.btnEmpty2View.setOnClickListener(null);
        this.btnEmpty2View = null;
        this.dpqyView.setOnClickListener(null);
        this.dpqyView = null;
        this.emptyView.setOnClickListener(null);
        this.emptyView = null;
    }
}
