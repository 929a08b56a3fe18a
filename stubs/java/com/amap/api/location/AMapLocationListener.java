/* Stand-in for the AMap location SDK (com.amap.api.location; needs AMap's location server): where
 * the device is. */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
