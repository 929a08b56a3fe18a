package com.teldalio.kid.market.app.base;

import android.content.Context;
import android.widget.ImageView;

import com.teldalio.kid.market.app.R;
import com.youth.banner.loader.ImageLoader;

import imageoptions.ImageOptions;

import imageloading.GlideWrapper;

/**
 * Image loader for the banner widget; it delegates each banner image to GlideWrapper.
 */
public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // path is passed through to load() untouched, and img_default_list_big is shown when
        // loading fails.
        GlideWrapper.with(context).load(path).apply(new ImageOptions().error(R.drawable.img_default_list_big)).into(imageView);

    }

}
