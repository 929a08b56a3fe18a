/*
 * Reads the active network from the connectivity service and reduces it to three codes: none,
 * mobile or Wi-Fi, with Ethernet counted as Wi-Fi.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Current network kind as the codes NetBroadcastReceiver hands to its listener.
 */
public class NetworkUtils2 {

    /**
     * No connection.
     */
    public static final int NETWORK_NONE = -1;
    /**
     * Mobile data.
     */
    public static final int NETWORK_MOBILE = 0;
    /**
     * Wi-Fi or Ethernet.
     */
    public static final int NETWORK_WIFI = 1;

    @SuppressWarnings("deprecation")
    public static int getNetWorkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return NETWORK_NONE;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A network that exists but is not yet connected, for example one that is still
        // connecting, also counts as none.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
            case ConnectivityManager.TYPE_ETHERNET:
                return NETWORK_WIFI;
            // Every other transport type, not only cellular, is reported as mobile.
            default:
                return NETWORK_MOBILE;
        }
    }
}
