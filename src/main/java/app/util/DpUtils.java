/*
 * Converts dp lengths to whole pixels using the screen density from the given context's resources.
 */
package app.util;

import android.content.Context;

/**
 * dp to pixel conversion by the screen density of the given context.
 */
public class DpUtils {

    public static int dipToPixel(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 is 27.5, which gives 28.
        return (int) (dp * density + 0.5f);
    }

    /**
     * Same conversion as {@link #dipToPixel(Context, float)}.
     */
    public static int dp2px(Context context, float dp) {
        return dipToPixel(context, dp);
    }
}
