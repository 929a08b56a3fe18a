/*
 * Banner image loader that loads any path Glide accepts into the view, centre-cropped and with
 * rounded corners.
 */
package com.teldalio.kid.market.app.base;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.teldalio.kid.market.app.R;
import com.youth.banner.loader.ImageLoader;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

import app.util.DpUtils;

public class GlideImageCornerLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The 10 dp radius is converted to pixels for the current density. CenterCrop runs before
        // rounding, so the corners cut the cropped image, and a failed load shows the default
        // drawable.
        RoundedCorners roundedCorners = new RoundedCorners(DpUtils.dipToPixel(context, 10.0F));
        Glide.with(context).load(path).apply(new RequestOptions().transforms(new CenterCrop(), roundedCorners ).error(R.drawable.img_default_list_big)).into(imageView);
    }
}
