/*
 * Stand-in for Umeng's common SDK (analytics service): its server cannot be had here and the
 * real SDK would try to reach it, so starting it only records that it was started.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static boolean initialized;

    public static synchronized void init(Context context, String appKey, String channel,
                                         int deviceType, String pushSecret) {
        initialized = true;
    }

    public static synchronized boolean getInitStatus() {
        return initialized;
    }
}
