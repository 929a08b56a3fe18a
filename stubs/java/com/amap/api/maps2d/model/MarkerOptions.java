/* Stand-in for the AMap 2D map SDK (com.amap.api.maps2d; needs AMap's map server): how a marker
 * is made. */
package com.amap.api.maps2d.model;

public final class MarkerOptions {
    private BitmapDescriptor icon;

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
