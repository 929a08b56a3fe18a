/* Stand-in for Umeng share (com.umeng.socialize, not served by any registry). Sharing and signing
 * in go through the platform's client app (WeChat): isInstall says whether its package is on the
 * device (it is not, unless a test installs one), and getPlatformInfo reports an error through
 * the listener, so the app's not-installed and failure paths run. */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    /** Action number Umeng passes with a profile (sign-in) request. */
    private static final int ACTION_GET_PROFILE = 2;
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    private static UMShareAPI instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Whether the platform's client app (WeChat for both platforms) is on this device. */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Asks the platform's client for the user's profile; with no client the request fails. */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onError(platform, ACTION_GET_PROFILE,
                        new IllegalStateException(platform + " client is not installed"));
            }
        });
    }

    /** No request was handed to a platform client, so no result is waiting for this call. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
