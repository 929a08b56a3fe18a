/* Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served by any registry): how video is
 * scaled into the player, one setting for all players. */
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    public static final int SCREEN_TYPE_DEFAULT = 0;
    public static final int SCREEN_TYPE_FULL = 4;

    private static int showType = SCREEN_TYPE_DEFAULT;

    /**
     * Only stored here; the library scales rendering by it.
     */
    public static void setShowType(int type) {
        showType = type;
    }
}
