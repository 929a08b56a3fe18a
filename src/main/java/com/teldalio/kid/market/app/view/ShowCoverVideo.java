/*
 * Adds nothing to StandardGSYVideoPlayer beyond its two constructors. It gives the show pager its
 * own player type to place in layouts.
 */
package com.teldalio.kid.market.app.view;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Full-screen player of the show video pager. The page around it draws its own progress bar and
 * buttons, and the cover is whatever thumb view the pager sets.
 */
public class ShowCoverVideo extends StandardGSYVideoPlayer {

    public ShowCoverVideo(Context context) {
        super(context);
    }

    public ShowCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
