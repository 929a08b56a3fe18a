/*
 * Keeps one process-wide map of activities keyed by tag, so any code can look one up, drop it, or
 * finish many at once. Adding a second activity under an existing tag replaces the first in the
 * map without finishing it.
 */
package app.util;

import android.app.Activity;

import com.teldalio.kid.market.app.activity.MainActivity;

import java.util.HashMap;
import java.util.Map;

public class ActivityStack {

    /**
     * Public and mutable. getActivitys hands out this same map, so changes made by callers show up
     * here.
     */
    public static Map<String, Activity> activities = new HashMap<>();
    public static Activity mainActivity;

    public static void addActivity(Activity activity, String tag) {
        activities.put(tag, activity);
    }

    public static Activity getActivity(String tag) {
        return activities.get(tag);
    }

    public static Map<String, Activity> getActivitys() {
        return activities;
    }

    public static void removeActivity(String tag) {
        activities.remove(tag);
    }

    /**
     * 移除所有的栈里面的所有的activity
     *
     * @param activityToo true:清理掉所有的activity  false:只保留MainActivity
     */
    public static void removeAllActivity(boolean activityToo) {
        // When keeping MainActivity, every other activity is finished. If several MainActivity
        // instances are present, the last one met while iterating is the one kept.
        for (Activity activity : activities.values()) {
            if (!activityToo) {
                if (activity instanceof MainActivity) {
                    mainActivity = activity;
                } else {
                    activity.finish();
                }
            } else {
                activity.finish();
            }
        }

        if (activityToo) {
            activities.clear();
        } else {
            // The map is refilled with the kept activity under the fixed tag "MainActivity",
            // whatever tag it was first added with. The static holder is then cleared so it stops
            // holding the reference.
            activities.clear();
            if (mainActivity != null) {
                activities.put("MainActivity", mainActivity);
                mainActivity = null;
            }
        }
    }

    /**
     * Keeps MainActivity alive and finishes everything else.
     */
    public static void removeAllActivity() {
        removeAllActivity(false);
    }
}
