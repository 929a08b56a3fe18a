/*
 * Detects and enables the display cut-out on devices that ship the vendor's notch classes. Those
 * classes are reached only through reflection, so the code compiles and runs on every device.
 * hasNotch asks the vendor utility. The layout call wraps the window's attributes in the vendor
 * params class, adds the cut-out flag and re-lays out the decor view. Any reflective failure is
 * caught and turns into false or a log line instead of a crash.
 */
package app.util;

import android.content.Context;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * Cut-out handling on Huawei phones from before Android 9, through the vendor's
 * HwNotchSizeUtil and LayoutParamsEx classes. On other devices the classes are absent: hasNotch
 * answers false and the layout call does nothing.
 */
public class HuaweiNotch {

    private static final String TAG = "HuaweiNotch";
    /**
     * Vendor window flag that lets the window extend into the cut-out area.
     */
    public static final int FLAG_NOTCH_SUPPORT = 0x00010000;

    public static boolean hasNotch(Context context) {
        try {
            Class<?> util = context.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method method = util.getMethod("hasNotchInScreen");
            // The vendor method is static, so invoke ignores the receiver passed to it.
            Object result = method.invoke(util);
            // A null or non-Boolean result counts as no notch.
            return result instanceof Boolean && (Boolean) result;
        } catch (Exception e) {
            return false;
        }
    }

    public static void setFullScreenWindowLayoutInDisplayCutout(Window window) {
        // Without a window there is nothing to lay out, so the call returns before any reflection
        // runs.
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        try {
            Class<?> paramsEx = Class.forName("com.huawei.android.view.LayoutParamsEx");
            Constructor<?> constructor = paramsEx.getConstructor(WindowManager.LayoutParams.class);
            Object instance = constructor.newInstance(layoutParams);
            Method addHwFlags = paramsEx.getMethod("addHwFlags", int.class);
            addHwFlags.invoke(instance, FLAG_NOTCH_SUPPORT);
            // Re-applying the attributes makes the window manager pick up the new flag.
            window.getWindowManager().updateViewLayout(window.getDecorView(), window.getDecorView().getLayoutParams());
        } catch (Exception e) {
            Log.i(TAG, "no Huawei cut-out support: " + e);
        }
    }
}
