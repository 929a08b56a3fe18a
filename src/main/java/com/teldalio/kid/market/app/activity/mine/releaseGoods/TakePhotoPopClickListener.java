/*
 * Handles the album and camera buttons of the popup that BrandLogoClickListener shows. Each button
 * dismisses the popup kept on the activity and opens the matching picker for the color the popup
 * was opened for; taps on other views do nothing.
 */
package com.teldalio.kid.market.app.activity.mine.releaseGoods;

import android.view.View;

import com.teldalio.kid.market.app.R;

public class TakePhotoPopClickListener implements View.OnClickListener {
    public final BrandLogoClickListener listener;

    public TakePhotoPopClickListener(BrandLogoClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_photo_album:
                listener.adapter.activity.popupDialog.dismiss();
                listener.adapter.activity.openGallery(listener.brandModel);
                break;
            case R.id.tv_take_photo:
                listener.adapter.activity.popupDialog.dismiss();
                listener.adapter.activity.openCamera(listener.brandModel);
                break;
        }
    }
}
