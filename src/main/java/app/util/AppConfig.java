package app.util;

/**
 * App-wide switches.
 */
public class AppConfig {

    /**
     * When on, a picked video given as a content uri is read through
     * MediaStore.setRequireOriginal, which keeps its location metadata. That call exists from
     * Android 10 on and needs the ACCESS_MEDIA_LOCATION permission, so it is off by default.
     */
    public static boolean useOriginalUri = false;
}
