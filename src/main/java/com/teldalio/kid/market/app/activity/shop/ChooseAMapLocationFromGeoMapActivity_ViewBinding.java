/*
 * Binds the seven views that ChooseAMapLocationFromGeoMapActivity reads to its public fields,
 * looking each one up by id under a source view, and clears them again in unbind. Every lookup is
 * required, so binding fails if any id is missing or has another view type.
 */
package com.teldalio.kid.market.app.activity.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.teldalio.kid.market.app.R;

public class ChooseAMapLocationFromGeoMapActivity_ViewBinding implements Unbinder {
    public ChooseAMapLocationFromGeoMapActivity target;

    @UiThread
    public ChooseAMapLocationFromGeoMapActivity_ViewBinding(ChooseAMapLocationFromGeoMapActivity target) {
        // Binding an activity uses its window's decor view as the root, so each id is looked up
        // across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseAMapLocationFromGeoMapActivity_ViewBinding(ChooseAMapLocationFromGeoMapActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", Toolbar.class);
        target.mvMap = Utils.findRequiredViewAsType(source, R.id.mv_map, "field 'mvMap'", MapView.class);
        target.rcLocationAddressList = Utils.findRequiredViewAsType(source, R.id.rc_location_address_list, "field 'rcLocationAddressList'", RecyclerView.class);
        target.rcSearchedLocationResultList = Utils.findRequiredViewAsType(source, R.id.rc_searched_location_result_list, "field 'rcSearchedLocationResultList'", RecyclerView.class);
        target.llSearchLocationLayout = Utils.findRequiredViewAsType(source, R.id.ll_search_location_layout, "field 'llSearchLocationLayout'", LinearLayout.class);
        target.etAddressSearchInput = Utils.findRequiredViewAsType(source, R.id.et_address_search_input, "field 'etAddressSearchInput'", EditText.class);
        target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseAMapLocationFromGeoMapActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw rather than touch the activity again;
        // the fields are then set to null so the activity no longer holds these views.
        this.target = null;

        target.titleBar = null;
        target.mvMap = null;
        target.rcLocationAddressList = null;
        target.rcSearchedLocationResultList = null;
        target.llSearchLocationLayout = null;
        target.etAddressSearchInput = null;
        target.tvChoose = null;
    }
}
