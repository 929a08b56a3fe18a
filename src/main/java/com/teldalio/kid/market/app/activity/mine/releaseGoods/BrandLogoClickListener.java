/*
 * Handles a tap on a color row's picture. When the color already has a picture URL, it opens the
 * gallery picker straight away, so a new pick replaces the old picture. Otherwise, unless an
 * upload is running, it records the color id on the activity and shows a popup offering album or
 * camera. TakePhotoPopClickListener routes that popup's clicks back to the activity.
 */
package com.teldalio.kid.market.app.activity.mine.releaseGoods;

import android.text.TextUtils;
import android.view.View;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.teldalio.kid.market.app.entity.BrandModel;
import com.teldalio.kid.market.app.utils.popuwindow.PopTakePhoto;

import java.util.ArrayList;
import java.util.List;

import com.lxj.xpopup.XPopup;

import com.blankj.utilcode.util.ToastUtils;

public class BrandLogoClickListener implements View.OnClickListener {
    public final ColorAdapter adapter;
    public final BrandModel brandModel;

    public BrandLogoClickListener(ColorAdapter adapter, BrandModel brandModel) {
        this.adapter = adapter;
        this.brandModel = brandModel;
    }

    @Override
    public void onClick(View v) {
        //已有图片时打开相册，否则弹出拍照/相册选择
        if (!TextUtils.isEmpty(brandModel.getfUrl())) {
            List<LocalMedia> alreadyAddedMedia = new ArrayList<>(1);
            LocalMedia localMedia = LocalMedia.parseLocalMedia(brandModel.getfUrl(), 1,
                    PictureMimeType.ofImage());
            alreadyAddedMedia.add(localMedia);
            adapter.activity.openGallery(brandModel);
        } else {
            if (!adapter.activity.uploading) {
                // uploadImage and the update branch of addColor apply the uploaded URL to the
                // color with this id.
                adapter.activity.currentColorId = brandModel.getId();
                // Kept on the activity so the popup's click handler can dismiss it.
                adapter.activity.popupDialog = XPopup.get(adapter.activity)
                        .asCustom(new PopTakePhoto(adapter.activity, new TakePhotoPopClickListener(this)));
                adapter.activity.popupDialog.show();
            } else {
                ToastUtils.showShort("图片正在上传中，请稍后...");
            }
        }
    }
}
