/*
 * Video player view that exposes its parent's poster view as thumbImageView and crops the poster
 * to fill the player.
 */
package com.teldalio.kid.market.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

/**
 * Full-screen JiaoZi player for the vertical video feed; its cover fills the screen and is
 * reachable as thumbImageView.
 */
public class JzvdStdTikTok extends JzvdStd {

    /**
     * The player's own poster view, under the name the feed adapter loads the cover into.
     */
    public ImageView thumbImageView;

    public JzvdStdTikTok(Context context) {
        super(context);
    }

    public JzvdStdTikTok(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        // thumbImageView is taken from posterImageView only after super.init has run. Both names
        // then refer to one view, so a cover loaded through either shows in the same place.
        super.init(context);
        thumbImageView = posterImageView;
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }
}
