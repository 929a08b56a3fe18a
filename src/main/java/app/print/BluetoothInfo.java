package app.print;

/**
 * The Bluetooth receipt printer in use.
 */
public class BluetoothInfo {

    /**
     * MAC address of the printer the app is connected to; null or empty when there is none. Set
     * when a printer is chosen and connected, cleared when it disconnects (see
     * SdkInitializer.initBoothPrint).
     */
    public static volatile String connectedAddress;
}
