/* Stand-in for the AMap location SDK (com.amap.api.location; needs AMap's location server): a
 * position Android's LocationManager knew; without one, a position at 0,0 whose error code says
 * why (12: no location permission, 13: no fix). */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    static final int ERROR_NONE = 0;
    static final int ERROR_NO_PERMISSION = 12;
    static final int ERROR_NO_FIX = 13;

    private final int errorCode;

    /**
     * The coordinates are Android's own fix, not the GCJ-02 coordinates AMap gives inside China.
     */
    AMapLocation(Location fix) {
        super(fix);
        this.errorCode = ERROR_NONE;
    }

    AMapLocation(int errorCode) {
        super("lbs");
        this.errorCode = errorCode;
    }

    /** 0 when the position is a real fix. */
    public int getErrorCode() {
        return errorCode;
    }
}
