/* Stand-in for Umeng share (com.umeng.socialize, not served by any registry): the application
 * context the SDK keeps for itself. */
package com.umeng.socialize.utils;

import android.content.Context;

public class ContextUtil {

    /** The running application, as the framework records it for the process. */
    public static Context getContext() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            return (Context) activityThread.getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application context", e);
        }
    }
}
