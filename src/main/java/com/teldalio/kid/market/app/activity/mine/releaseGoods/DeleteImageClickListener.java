/*
 * Asks for confirmation before a color's picture is removed, by showing a two-button popup whose
 * confirm handler receives this listener.
 */
package com.teldalio.kid.market.app.activity.mine.releaseGoods;

import android.view.View;

import com.teldalio.kid.market.app.entity.BrandModel;
import com.teldalio.kid.market.app.utils.popuwindow.CenterTwoBtnPop;

import com.lxj.xpopup.XPopup;

public class DeleteImageClickListener implements View.OnClickListener {
    public final ColorAdapter adapter;
    public final BrandModel brandModel;
    /**
     * Set on each tap; ConfirmDeleteListener dismisses the popup through this field, so it stays
     * null until the first tap.
     */
    public XPopup dialog;

    public DeleteImageClickListener(ColorAdapter adapter, BrandModel brandModel) {
        this.adapter = adapter;
        this.brandModel = brandModel;
    }

    @Override
    public void onClick(View v) {
        dialog = XPopup.get(adapter.activity)
                .asCustom(new CenterTwoBtnPop(adapter.activity, "确认删除该图片？",
                        new ConfirmDeleteListener(this)));
        dialog.show();
    }
}
