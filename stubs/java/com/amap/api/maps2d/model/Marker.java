/* Stand-in for the AMap 2D map SDK (com.amap.api.maps2d; needs AMap's map server): an icon drawn on
 * the map view, its anchor point (fractions of the icon) placed at the pixel position it is pinned
 * to, or at the map's centre when it is not pinned. */
package com.amap.api.maps2d.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public final class Marker {
    private final MarkerOptions options;
    private final View mapView;
    private float anchorU = 0.5f;
    private float anchorV = 1f;
    private boolean pinned;
    private int pixelX;
    private int pixelY;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options, View mapView) {
        this.options = options;
        this.mapView = mapView;
    }

    public void showInfoWindow() {
        // Only a flag is set and no window is drawn, unlike AMap, which shows the marker's info
        // window.
        infoWindowShown = true;
        mapView.invalidate();
    }

    public void setAnchor(float anchorU, float anchorV) {
        this.anchorU = anchorU;
        this.anchorV = anchorV;
        mapView.invalidate();
    }

    /** Keeps the marker at this pixel of the map view however the map moves. */
    public void setPositionByPixels(int x, int y) {
        pinned = true;
        pixelX = x;
        pixelY = y;
        mapView.invalidate();
    }

    /** Drawn by the map view. */
    public void draw(Canvas canvas) {
        BitmapDescriptor icon = options.getIcon();
        if (icon == null) {
            return;
        }
        Bitmap bitmap = icon.getBitmap();
        // With no pixel pin the icon sits at the view's centre, since these options carry no
        // LatLng, whereas AMap places a marker at its geographic position.
        float x = pinned ? pixelX : mapView.getWidth() / 2f;
        float y = pinned ? pixelY : mapView.getHeight() / 2f;
        canvas.drawBitmap(bitmap, x - anchorU * bitmap.getWidth(), y - anchorV * bitmap.getHeight(), null);
    }
}
