/*
 * Detects a notch by reading a system property through reflection, and adds window flags through
 * reflection so the window can draw into that area. Every reflective step sits in a try block, so
 * any failure gives "no notch" or leaves the window unchanged. The two methods share no state, so
 * callers decide whether to check hasNotch before setting the flags.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.Window;

import java.lang.reflect.Method;

/**
 * Cut-out handling on MIUI phones from before Android 9: the "ro.miui.notch" system property
 * tells whether there is a notch, and Window.addExtraFlags lets the window use that area. On
 * other devices hasNotch answers false and the layout call does nothing.
 */
public class XiaomiNotch {

    private static final String TAG = "XiaomiNotch";
    /**
     * MIUI extra window flags: use the notch area in portrait and in landscape.
     */
    public static final int FLAG_NOTCH_IMMERSIVE = 0x00000100;
    public static final int FLAG_NOTCH_PORTRAIT = 0x00000200;
    public static final int FLAG_NOTCH_LANDSCAPE = 0x00000400;

    @SuppressLint("PrivateApi")
    public static boolean hasNotch(Context context) {
        try {
            Class<?> systemProperties = context.getClassLoader().loadClass("android.os.SystemProperties");
            Method getInt = systemProperties.getMethod("getInt", String.class, int.class);
            // getInt is static, so the receiver passed to invoke is ignored; the default 0 is
            // returned when the property is unset, which makes hasNotch false.
            Object value = getInt.invoke(systemProperties, "ro.miui.notch", 0);
            // Only the exact value 1 counts; a missing class or method throws and lands in the
            // catch as false.
            return value instanceof Integer && (Integer) value == 1;
        } catch (Exception e) {
            return false;
        }
    }

    public static void setFullScreenWindowLayoutInDisplayCutout(Window window) {
        if (window == null) {
            return;
        }
        // The three flags are OR-ed into one mask so a single addExtraFlags call sets all of them.
        int flags = FLAG_NOTCH_IMMERSIVE | FLAG_NOTCH_PORTRAIT | FLAG_NOTCH_LANDSCAPE;
        try {
            // getMethod throws NoSuchMethodException where Window has no addExtraFlags; the catch
            // logs that at info level and the window keeps its flags.
            Method addExtraFlags = Window.class.getMethod("addExtraFlags", int.class);
            addExtraFlags.invoke(window, flags);
        } catch (Exception e) {
            Log.i(TAG, "no MIUI cut-out support: " + e);
        }
    }
}
