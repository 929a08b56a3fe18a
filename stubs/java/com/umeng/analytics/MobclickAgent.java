/*
 * Stand-in for Umeng analytics' page and session statistics: there is no analytics server to
 * send them to, so they are not kept.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
