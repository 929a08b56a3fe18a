/*
 * Reads and writes booleans and longs in one private preferences file. The file is always opened
 * through the application context, so callers passing any context share it.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small app flags kept in one SharedPreferences file (agreement accepted, first start, time of
 * the last update check).
 */
public class SpUtils {

    private static final String FILE_NAME = "app_settings";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // read right afterwards already sees the new value.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * The stored value, or 0 when the key was never set.
     */
    public static long getLong(Context context, String key) {
        return prefs(context).getLong(key, 0L);
    }

    public static void setLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }
}
