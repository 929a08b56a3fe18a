/*
 * Stand-in for Tencent Bugly (crash reporting and upgrade service): its server cannot be had
 * here and the real SDK would try to reach it, so starting it does nothing.
 */
package com.tencent.bugly;

import android.content.Context;

public class Bugly {

    public static void init(Context context, String appId, boolean isDebug) {
    }
}
