/*
 * Wraps ContextCompat.getColor so callers turn a colour resource id into a packed ARGB int in one
 * call.
 */
package app.util;

import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

public class ColorUtils {

    /**
     * The colour value of a colour resource, resolved against the context's theme.
     */
    @ColorInt
    public static int getColor(Context context, @ColorRes int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
