/*
 * Starts analytics and crash reporting, and installs a Bluetooth listener for the receipt printer.
 * Each start sits behind a static guard, and the class-level synchronized methods keep the guard
 * check and the start from interleaving between threads. A start that throws leaves its guard
 * unset, so a later call tries again. The listener clears BluetoothInfo.connectedAddress, which
 * the print code reads.
 */
package app.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.bugly.Bugly;
import com.umeng.commonsdk.UMConfigure;

import app.print.BluetoothInfo;

/**
 * Starts the third-party SDKs once the user has accepted the privacy agreement (MainActivity,
 * LoginMainActivity). Each start runs at most once per process.
 */
public class SdkInitializer {

    private static final String TAG = "SdkInitializer";

    /**
     * Umeng app key and channel of the analytics SDK.
     */
    public static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
    public static final String UMENG_CHANNEL = "official";
    /**
     * Bugly app id (crash reports and the upgrade check MainActivity reads through Beta).
     */
    public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";

    /**
     * Set only after a successful start, and always read and written under the class lock.
     */
    private static boolean umengStarted;
    private static boolean buglyStarted;
    /**
     * Non-null once registered. No method of this class unregisters it, so it stays on the
     * application context for the life of the process.
     */
    private static BroadcastReceiver printerStateReceiver;

    /**
     * Umeng analytics (MobclickAgent page and session statistics).
     */
    public static synchronized void initYMSDK(Context context) {
        if (umengStarted) {
            return;
        }
        try {
            // Only the application context is handed to the SDK, never the calling activity.
            UMConfigure.init(context.getApplicationContext(), UMENG_APP_KEY, UMENG_CHANNEL,
                    UMConfigure.DEVICE_TYPE_PHONE, null);
            umengStarted = true;
        } catch (RuntimeException | LinkageError e) {
            // Statistics are optional: the app runs on without them.
            Log.w(TAG, "Umeng init failed", e);
        }
    }

    /**
     * Bugly crash reporting together with its upgrade module (Beta).
     */
    public static synchronized void initBuglySDK(Context context) {
        if (buglyStarted) {
            return;
        }
        try {
            Bugly.init(context.getApplicationContext(), BUGLY_APP_ID, false);
            buglyStarted = true;
        } catch (RuntimeException | LinkageError e) {
            Log.w(TAG, "Bugly init failed", e);
        }
    }

    /**
     * Keeps the connected receipt printer's address ({@link BluetoothInfo#connectedAddress}) in
     * step with Bluetooth: it is cleared when that printer disconnects or Bluetooth is turned
     * off, so the order screens ask for a printer again instead of printing into nothing.
     */
    public static synchronized void initBoothPrint(Context context) {
        // A second call finds the receiver already set and registers nothing, so broadcasts are
        // never handled twice.
        if (printerStateReceiver != null) {
            return;
        }
        printerStateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                String action = intent.getAction();
                if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    // Only the stored printer's disconnect clears the address; other Bluetooth
                    // devices going away leave it in place.
                    if (device != null && TextUtils.equals(device.getAddress(), BluetoothInfo.connectedAddress)) {
                        BluetoothInfo.connectedAddress = null;
                    }
                } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                    // ERROR is the fallback when the extra is missing; it matches neither off
                    // state, so the address is kept.
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                    // Clearing already at TURNING_OFF drops the address before the adapter is
                    // fully down.
                    if (state == BluetoothAdapter.STATE_TURNING_OFF || state == BluetoothAdapter.STATE_OFF) {
                        BluetoothInfo.connectedAddress = null;
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        Context app = context.getApplicationContext();
        // From Android 13 the export flag is passed explicitly. EXPORTED lets broadcasts sent by
        // the system's Bluetooth stack reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            app.registerReceiver(printerStateReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            app.registerReceiver(printerStateReceiver, filter);
        }
    }
}
