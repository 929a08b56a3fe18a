/* Stand-in for the AMap 2D map SDK (com.amap.api.maps2d; needs AMap's map server): the map's
 * state behind a MapView: camera, markers, UI settings and the camera listener, which hears every
 * camera move (moveCamera, a drag on the view) and its end. With the my-location layer on, the
 * camera is moved once to the device's position, if Android knows one. */
package com.amap.api.maps2d;

import android.graphics.Canvas;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class AMap {
    private static final float DEFAULT_ZOOM = 10f;

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), DEFAULT_ZOOM, 0, 0);
    private OnCameraChangeListener cameraChangeListener;
    private AMapLocationClient locationClient;

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, mapView);
        markers.add(marker);
        mapView.invalidate();
        return marker;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.cameraChangeListener = listener;
    }

    public void moveCamera(CameraUpdate update) {
        setCamera(update.applyTo(camera), true);
    }

    /** Shows the my-location layer: the camera goes to the device's position once it is known. */
    public void setMyLocationEnabled(boolean enabled) {
        // No location dot is ever drawn and the position is read only once, whereas AMap's
        // my-location layer keeps showing the device's position as an icon on the map.
        if (enabled && locationClient == null) {
            locationClient = new AMapLocationClient(mapView.getContext());
            locationClient.setLocationOption(new AMapLocationClientOption().setOnceLocation(true));
            locationClient.setLocationListener(location -> {
                if (location.getErrorCode() == 0) {
                    LatLng here = new LatLng(location.getLatitude(), location.getLongitude());
                    setCamera(new CameraPosition(here, camera.zoom, camera.tilt, camera.bearing), true);
                }
            });
            locationClient.startLocation();
        } else if (!enabled && locationClient != null) {
            locationClient.stopLocation();
            locationClient = null;
        }
    }

    CameraPosition getCamera() {
        return camera;
    }

    /** @param finished whether the move is over (a drag calls this with false while it goes on) */
    void setCamera(CameraPosition position, boolean finished) {
        camera = position;
        mapView.invalidate();
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(position);
            if (finished) {
                cameraChangeListener.onCameraChangeFinish(position);
            }
        }
    }

    void drawMarkers(Canvas canvas) {
        for (Marker marker : markers) {
            marker.draw(canvas);
        }
    }

    void destroy() {
        setMyLocationEnabled(false);
        markers.clear();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }
}
