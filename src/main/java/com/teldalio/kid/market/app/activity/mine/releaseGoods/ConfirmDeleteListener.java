/*
 * Runs when the delete popup is confirmed: it closes the popup, blanks the color's picture URL in
 * place, redraws the list, and sends an update request for that color id with an empty URL.
 */
package com.teldalio.kid.market.app.activity.mine.releaseGoods;

import android.view.View;

public class ConfirmDeleteListener implements View.OnClickListener {
    public final DeleteImageClickListener listener;

    public ConfirmDeleteListener(DeleteImageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.dialog.dismiss();
        listener.brandModel.setfUrl("");
        listener.adapter.activity.adapter.notifyDataSetChanged();
        listener.adapter.activity.addColor(GoodsColorActivity.TYPE_UPDATE, listener.brandModel.getId(), "");
    }

}
