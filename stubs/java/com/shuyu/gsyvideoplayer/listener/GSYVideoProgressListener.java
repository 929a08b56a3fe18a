/* Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served by any registry): playback
 * progress of a player. */
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {
    void onProgress(int progress, int secProgress, int currentPosition, int duration);
}
