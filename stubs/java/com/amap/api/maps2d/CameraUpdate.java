/* Stand-in for the AMap 2D map SDK (com.amap.api.maps2d; needs AMap's map server): a change of
 * camera, applied by AMap.moveCamera. */
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.CameraPosition;

public final class CameraUpdate {
    private final CameraPosition position;
    private final Float zoom;

    CameraUpdate(CameraPosition position, Float zoom) {
        this.position = position;
        this.zoom = zoom;
    }

    CameraPosition applyTo(CameraPosition current) {
        if (position != null) {
            return position;
        }
        // The zoom is taken as given, with no clamping, unlike AMap, which keeps the zoom within
        // the levels its map supports.
        return new CameraPosition(current.target, zoom, current.tilt, current.bearing);
    }
}
