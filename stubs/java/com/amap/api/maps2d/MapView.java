/* Stand-in for the AMap 2D map SDK (com.amap.api.maps2d; needs AMap's map server): a plain view
 * with no map tiles. It draws a grid that moves with the camera and the markers, lets the user
 * drag the camera (Web Mercator at the camera's zoom) and keeps the camera across saved state.
 * getMap() gives its AMap. */
package com.amap.api.maps2d;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;

public class MapView extends FrameLayout {
    private static final String STATE_CAMERA = "com.amap.api.maps2d.MapView.camera";
    private static final int TILE_SIZE = 256;

    private final AMap map;
    private final Paint gridPaint = new Paint();
    private float lastX;
    private float lastY;
    private boolean dragged;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(242, 239, 233));
        gridPaint.setColor(Color.rgb(220, 216, 208));
        map = new AMap(this);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        double[] saved = savedInstanceState == null ? null : savedInstanceState.getDoubleArray(STATE_CAMERA);
        if (saved != null && saved.length == 5) {
            map.setCamera(new CameraPosition(new LatLng(saved[0], saved[1]),
                    (float) saved[2], (float) saved[3], (float) saved[4]), true);
        }
    }

    /** Nothing to resume: there are no tiles to load. */
    public void onResume() {
    }

    /** Nothing to pause: there are no tiles to load. */
    public void onPause() {
    }

    public void onDestroy() {
        map.destroy();
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition camera = map.getCamera();
        outState.putDoubleArray(STATE_CAMERA, new double[]{camera.target.latitude, camera.target.longitude,
                camera.zoom, camera.tilt, camera.bearing});
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CameraPosition camera = map.getCamera();
        double worldSize = TILE_SIZE * Math.pow(2, camera.zoom);
        double left = worldX(camera.target.longitude, worldSize) - getWidth() / 2.0;
        double top = worldY(camera.target.latitude, worldSize) - getHeight() / 2.0;
        for (double x = Math.ceil(left / TILE_SIZE) * TILE_SIZE - left; x < getWidth(); x += TILE_SIZE) {
            canvas.drawLine((float) x, 0, (float) x, getHeight(), gridPaint);
        }
        for (double y = Math.ceil(top / TILE_SIZE) * TILE_SIZE - top; y < getHeight(); y += TILE_SIZE) {
            canvas.drawLine(0, (float) y, getWidth(), (float) y, gridPaint);
        }
        map.drawMarkers(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a one-finger drag moves the map, so pinch and double-tap do not zoom, unlike AMap's
        // MapView, which zooms on those gestures while zoom gestures are enabled.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                dragged = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                pan(lastX - event.getX(), lastY - event.getY());
                lastX = event.getX();
                lastY = event.getY();
                dragged = true;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragged) {
                    map.setCamera(map.getCamera(), true);
                }
                dragged = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Moves the camera by the given pixels. */
    private void pan(float dx, float dy) {
        CameraPosition camera = map.getCamera();
        double worldSize = TILE_SIZE * Math.pow(2, camera.zoom);
        double x = worldX(camera.target.longitude, worldSize) + dx;
        double y = Math.max(0, Math.min(worldSize, worldY(camera.target.latitude, worldSize) + dy));
        double longitude = x / worldSize * 360.0 - 180.0;
        longitude = ((longitude + 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / worldSize))));
        map.setCamera(new CameraPosition(new LatLng(latitude, longitude), camera.zoom, camera.tilt, camera.bearing), false);
    }

    private static double worldX(double longitude, double worldSize) {
        return (longitude + 180.0) / 360.0 * worldSize;
    }

    private static double worldY(double latitude, double worldSize) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
    }
}
