/* Stand-in for the AMap 2D map SDK (com.amap.api.maps2d; needs AMap's map server): which controls
 * and gestures the map offers. */
package com.amap.api.maps2d;

public final class UiSettings {
    /**
     * These flags are only stored and nothing reads them, so no zoom buttons or location button
     * appear, unlike AMap, which shows zoom controls by default.
     */
    private boolean zoomControlsEnabled = true;
    private boolean zoomGesturesEnabled = true;
    private boolean zoomInByScreenCenter;
    private boolean myLocationButtonEnabled;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
    }

    public void setZoomInByScreenCenter(boolean enabled) {
        zoomInByScreenCenter = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
