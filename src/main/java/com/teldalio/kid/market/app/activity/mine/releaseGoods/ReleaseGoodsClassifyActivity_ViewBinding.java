/*
 * Binds the two RecyclerViews of ReleaseGoodsClassifyActivity's layout into its fields, and unbind
 * nulls them again. The one-argument constructor looks them up under the activity's decor view,
 * and a missing id or a view of another type makes the lookup throw. unbind may run once; a second
 * call throws because target is already null.
 */
package com.teldalio.kid.market.app.activity.mine.releaseGoods;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teldalio.kid.market.app.R;

import butterknife.internal.Utils;

public class ReleaseGoodsClassifyActivity_ViewBinding implements Unbinder {
    public ReleaseGoodsClassifyActivity target;

    @UiThread
    public ReleaseGoodsClassifyActivity_ViewBinding(ReleaseGoodsClassifyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReleaseGoodsClassifyActivity_ViewBinding(ReleaseGoodsClassifyActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.recyclerViewCommon = Utils.findRequiredViewAsType(source, R.id.recycler_view_common, "field 'recyclerViewCommon'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReleaseGoodsClassifyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields is what makes a repeated unbind fail at the check
        // above.
        this.target = null;

        target.recyclerView = null;
        target.recyclerViewCommon = null;
    }
}
