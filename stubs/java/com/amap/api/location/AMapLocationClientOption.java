/* Stand-in for the AMap location SDK (com.amap.api.location; needs AMap's location server): one
 * position or one every interval (2 s). */
package com.amap.api.location;

public class AMapLocationClientOption {
    private static final long INTERVAL_MS = 2000;

    private boolean onceLocation;

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    boolean isOnceLocation() {
        return onceLocation;
    }

    long getInterval() {
        return INTERVAL_MS;
    }
}
