/*
 * Stand-in for Tencent Bugly's upgrade module: without its server there is never an upgrade
 * strategy, so there is no upgrade to show or download.
 */
package com.tencent.bugly.beta;

public class Beta {

    /** The upgrade the server announced; none, as no server answers. */
    public static UpgradeInfo getUpgradeInfo() {
        return null;
    }

    /** Downloads the announced upgrade; there is none. */
    public static void startDownload() {
    }
}
