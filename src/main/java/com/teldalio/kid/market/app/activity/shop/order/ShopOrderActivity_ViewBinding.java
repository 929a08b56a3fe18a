/*
 * Binds ShopOrderActivity's views. It looks up the list and search field by id, assigns them to
 * the activity's fields, and routes clicks on the search and add buttons to btnClick. Each lookup
 * fails with an exception naming the field or method if the view is missing or of another type.
 * unbind clears the activity fields and click listeners and may run only once.
 */
package com.teldalio.kid.market.app.activity.shop.order;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldalio.kid.market.app.R;

public class ShopOrderActivity_ViewBinding implements Unbinder {
    public ShopOrderActivity target;

    public View viewTvSearch;

    public View viewTvAddBtn;

    @UiThread
    public ShopOrderActivity_ViewBinding(ShopOrderActivity target) {
        // Without an explicit root, views are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopOrderActivity_ViewBinding(final ShopOrderActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mRecyclerView'", RecyclerView.class);
        target.etSearchKey = Utils.findRequiredViewAsType(source, R.id.et_search_key, "field 'etSearchKey'", EditText.class);
        viewTvSearch = Utils.findRequiredView(source, R.id.tv_search, "method 'btnClick'");
        // DebouncingOnClickListener drops clicks that arrive before the previous one has been
        // handled, so a quick double tap runs btnClick once.
        viewTvSearch.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        viewTvAddBtn = Utils.findRequiredView(source, R.id.tv_add_btn, "method 'btnClick'");
        viewTvAddBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopOrderActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
        target.etSearchKey = null;

        viewTvSearch.setOnClickListener(null);
        viewTvSearch = null;
        viewTvAddBtn.setOnClickListener(null);
        viewTvAddBtn = null;
    }
}
