/*
 * Turns off forced dark on the given activity's window and pins AppCompat's process-wide default
 * night mode to light, changing it only when it differs.
 */
package app.util;

import android.app.Activity;
import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * The app has only light colours: keeps screens light when the system is in dark mode.
 */
public class DarkModeUtils {

    /**
     * The force-dark flag belongs to one window, so every activity that should stay light needs
     * this call; the night mode setting covers the whole process.
     */
    public static void darkMode(Activity activity) {
        // Stops the system from darkening the light layouts by itself (Android 10 and later).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity.getWindow().getDecorView().setForceDarkAllowed(false);
        }
        // Only changed when needed, because a change recreates the AppCompat activities.
        if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_NO) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }
}
