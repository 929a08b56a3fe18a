/*
 * Stand-in for Tencent Bugly's crash reporting: the report server cannot be had, so a caught
 * exception the app reports goes to the log.
 */
package com.tencent.bugly.crashreport;

import android.util.Log;

public class CrashReport {

    public static void postCatchedException(Throwable throwable) {
        Log.e("CrashReport", "caught exception reported", throwable);
    }
}
