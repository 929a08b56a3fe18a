/*
 * Shows a row's color picture in the popup's header image when that row's count field gains focus;
 * losing focus changes nothing.
 */
package com.teldalio.kid.market.app.activity.reserve.popup;

import android.view.View;

import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.entity.PopCartModel2;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

public class ItemFocusListener implements  View.OnFocusChangeListener {
    private final PopCartModel2 model;
    private final CartItemAdapter adapter;

    public ItemFocusListener(CartItemAdapter bagItemAdapter, PopCartModel2 item) {

        this.adapter = bagItemAdapter;
        this.model = item;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Uses the same placeholder and error image as the header loads in CartChangePop.
            Glide.with(CartItemAdapter.getAdapterContext(adapter)).load(model.getfUrl()).apply(new RequestOptions().placeholder(R.drawable.img_default_list).error(R.drawable.img_default_list)).into(adapter.imageView);
        }
    }
}
