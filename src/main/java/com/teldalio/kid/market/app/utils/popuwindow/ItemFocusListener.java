/*
 * When a row's quantity field gains focus, shows that row's color picture in the popup header
 * image. It uses the adapter's context and the same placeholder and error drawable as the popup.
 * Losing focus leaves the image unchanged.
 */
package com.teldalio.kid.market.app.utils.popuwindow;

import android.view.View;

import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.entity.PopCartModel2;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

public class ItemFocusListener implements View.OnFocusChangeListener {
    public final CartItemAdapter itemAdapter;
    public final PopCartModel2 item;
    public ItemFocusListener(CartItemAdapter itemAdapter, PopCartModel2 item) {
        this.itemAdapter = itemAdapter;
        this.item = item;
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        if (hasFocus) {
            Glide.with(CartItemAdapter.getAdapterContext(itemAdapter)).load(item.getfUrl())
                    .apply(new RequestOptions().placeholder(R.drawable.img_default_list).error(R.drawable.img_default_list)).into(itemAdapter.goodsImage);
        }
    }
}
