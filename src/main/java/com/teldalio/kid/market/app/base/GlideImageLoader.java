package com.teldalio.kid.market.app.base;

import android.content.Context;
import android.widget.ImageView;

import com.teldalio.kid.market.app.R;
import com.youth.banner.loader.ImageLoader;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

/**
 * Image loader for the banner widget; it delegates each banner image to Glide.
 */
public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // path is passed through to load() untouched, and img_default_list_big is shown when
        // loading fails.
        Glide.with(context).load(path).apply(new RequestOptions().error(R.drawable.img_default_list_big)).into(imageView);

    }

}
