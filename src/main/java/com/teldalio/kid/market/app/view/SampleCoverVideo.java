/*
 * GSY list player that creates its own cover ImageView on first use. It fills that view with a
 * frame that Glide decodes from the video, and uses a drawable for both the loading and the
 * failure case.
 */
package com.teldalio.kid.market.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * List video player whose cover is a frame of the video itself, shown until playback starts.
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {

    /**
     * Where a cover frame is taken from, in microseconds into the video.
     */
    public static final long COVER_FRAME_TIME_US = 1000000L;

    /**
     * Null until the first loadCoverImage call; after that the same view is reused for every later
     * cover.
     */
    public ImageView coverImage;

    public SampleCoverVideo(Context context) {
        super(context);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows a frame of the video at url as the cover; res stands in while it loads or if no frame
     * can be had.
     */
    public void loadCoverImage(String url, @DrawableRes int res) {
        if (coverImage == null) {
            coverImage = new ImageView(getContext());
            coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            coverImage.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            setThumbImageView(coverImage);
        }
        // Loading through the application context ties the request to the app rather than to this
        // view's screen. centerCrop matches the view's CENTER_CROP scale type.
        Glide.with(getContext().getApplicationContext())
                .load(url)
                .apply(RequestOptions.frameOf(COVER_FRAME_TIME_US).centerCrop().placeholder(res).error(res))
                .into(coverImage);
    }
}
