/* Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served by any registry): player events;
 * objects[0] is the title given to setUp, objects[1] the player. */
package com.shuyu.gsyvideoplayer.listener;

/**
 * The library's interface has many more events.
 */
public interface VideoAllCallBack {
    void onPrepared(String url, Object... objects);

    void onAutoComplete(String url, Object... objects);

    void onEnterFullscreen(String url, Object... objects);

    void onQuitFullscreen(String url, Object... objects);
}
