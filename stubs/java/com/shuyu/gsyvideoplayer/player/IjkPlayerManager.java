/* Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served by any registry): the native
 * (ijk) player's log level, one setting for all players. This stand-in decodes no video. */
package com.shuyu.gsyvideoplayer.player;

public class IjkPlayerManager {
    private static int logLevel;

    /**
     * Only stored here; the library applies it natively.
     */
    public static void setLogLevel(int level) {
        logLevel = level;
    }
}
