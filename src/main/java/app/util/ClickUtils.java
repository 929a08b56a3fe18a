/*
 * Throttles clicks with one shared timestamp. A click is accepted only when more than
 * MIN_CLICK_INTERVAL milliseconds have passed since the last accepted one.
 */
package app.util;

import java.util.Calendar;

public class ClickUtils {

    public static long lastClickTime;
    public static final int MIN_CLICK_INTERVAL = 4000;

    // 避免用户多次点击
    public static boolean noDoubleClick() {
        boolean flag = false;
        long currentClickTime = Calendar.getInstance().getTimeInMillis();
        // For example, after a click accepted at t, a click at t+3000 is rejected and one at
        // t+4001 passes. Rejected clicks do not move the timestamp.
        if ((currentClickTime - lastClickTime) > MIN_CLICK_INTERVAL) {
            lastClickTime = currentClickTime;
            flag = true;
        }
        return flag;
    }

}
