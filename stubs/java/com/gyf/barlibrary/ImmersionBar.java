/* Stand-in for ImmersionBar 2.x (com.gyf.barlibrary, not served by any registry): one bar setting
 * per activity; statusBarDarkFont(..).init() switches the status bar to dark icons (Android 6+),
 * or on older systems darkens the status bar colour by the given alpha instead. */
package com.gyf.barlibrary;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.graphics.ColorUtils;

import java.util.Map;
import java.util.WeakHashMap;

public class ImmersionBar {
    private static final Map<Activity, ImmersionBar> BARS = new WeakHashMap<>();

    private final Activity activity;
    private boolean darkFont;
    private float darkFontAlpha;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        synchronized (BARS) {
            ImmersionBar bar = BARS.get(activity);
            if (bar == null) {
                bar = new ImmersionBar(activity);
                BARS.put(activity, bar);
            }
            return bar;
        }
    }

    /**
     * @param alpha how much black is blended into the status bar colour where the system cannot
     *              draw dark icons (0 = none, 1 = black)
     */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float alpha) {
        this.darkFont = isDarkFont;
        this.darkFontAlpha = alpha;
        return this;
    }

    /**
     * This stub changes only the status bar icons, or its colour on older systems. The library's
     * init() also applies its other bar settings, such as its default transparent status bar,
     * which this stub leaves as they are.
     */
    public void init() {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            if (darkFont) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        } else if (darkFont) {
            window.setStatusBarColor(ColorUtils.blendARGB(window.getStatusBarColor(), 0xFF000000, darkFontAlpha));
        }
    }

    /** Forgets this activity's bar setting. */
    public void destroy() {
        synchronized (BARS) {
            BARS.remove(activity);
        }
    }
}
