/*
 * Runs the back camera's preview into a SurfaceView and tries each frame for a code using ZXing.
 * startCamera opens the camera only when the surface exists, the permission is granted and no
 * result has been taken yet. Because of these checks, onResume, surfaceCreated and the permission
 * result may call it in any order. onPause and surfaceDestroyed release the camera. Frames go one
 * at a time to a single worker thread, guarded by decoding. The first text found is posted to the
 * main thread, where onScanned sets finished, stops the camera and ends the activity.
 */
package com.teldalio.kid.market.app.activity.home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.goods.GoodsDetailActivity;
import com.teldalio.kid.market.app.base.BaseActivity;

import java.io.IOException;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 扫一扫: reads a QR code or bar code from the camera preview. Started for a result, it returns the
 * text under EXTRA_RESULT; started plainly, it opens the goods whose code was scanned.
 */
public class ScanActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Request code used by startForResult, so the caller can match the result it gets back.
     */
    public static final int REQUEST_CODE_SCAN = 256;
    public static final String EXTRA_RESULT = "extra_result";
    /**
     * Boolean extra that makes onScanned return the text instead of opening the goods page.
     */
    public static final String EXTRA_FOR_RESULT = "EXTRA_FOR_RESULT";
    public static final int REQUEST_CAMERA_PERMISSION = 1;
    /**
     * Goods-detail name marking the id as a product code to look up.
     */
    public static final String FLAG_GOODS_CODE = "flag_goods_detail";

    public SurfaceView surfaceView;
    public Camera camera;
    /**
     * True between surfaceCreated and surfaceDestroyed; startCamera waits for it because the
     * preview needs a surface.
     */
    public boolean surfaceReady;
    public boolean forResult;

    /**
     * Configured once in init; in this code only the decode worker uses it, one frame at a time.
     */
    public final MultiFormatReader reader = new MultiFormatReader();
    /**
     * A single thread, so the reader is never used by two decodes at once.
     */
    public final ExecutorService decodeExecutor = Executors.newSingleThreadExecutor();
    /**
     * Set when a frame is handed to the worker and cleared when that frame yields nothing. After a
     * hit it stays set, so no further frames are queued.
     */
    public final AtomicBoolean decoding = new AtomicBoolean(false);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile because it is written on the main thread and read in the preview callback; once
     * true, no frame is decoded and no result is handled again.
     */
    public volatile boolean finished;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ScanActivity.class));
    }

    /**
     * The result reaches the calling activity's onActivityResult with REQUEST_CODE_SCAN and, on
     * success, the text under EXTRA_RESULT.
     */
    public static void startForResult(Activity activity) {
        Intent intent = new Intent(activity, ScanActivity.class);
        intent.putExtra(EXTRA_FOR_RESULT, true);
        activity.startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        initToolbar("扫一扫", true);
        // A missing extra means a plain start, which opens the goods page.
        forResult = getIntent().getBooleanExtra(EXTRA_FOR_RESULT, false);
        // Limits the reader to these formats, lets it spend more effort per frame, and reads the
        // code text as UTF-8.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_128,
                BarcodeFormat.CODE_39, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A,
                BarcodeFormat.UPC_E, BarcodeFormat.ITF, BarcodeFormat.DATA_MATRIX));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
        surfaceView = findViewById(R.id.sv_scan_preview);
        surfaceView.getHolder().addCallback(this);
        // Without permission only the request is made here; startCamera refuses to open until
        // onRequestPermissionsResult sees the grant.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CAMERA_PERMISSION) {
            return;
        }
        // An empty grantResults, as when the request is interrupted, counts as a refusal and
        // closes the screen.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        } else {
            ToastUtils.showShort("需要相机权限才能扫码");
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returns at once if the surface does not exist yet; surfaceCreated opens the camera
        // later.
        startCamera();
    }

    @Override
    public void onPause() {
        // Releasing on pause frees the camera for other apps; onResume reopens it.
        stopCamera();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Set before shutdownNow so that onPreviewFrame stops handing frames to an executor that
        // would now reject them.
        finished = true;
        // Interrupts a decode that is running and discards any queued frame.
        decodeExecutor.shutdownNow();
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        surfaceReady = true;
        startCamera();
    }

    /**
     * Size changes are ignored; onPreviewFrame reads the preview size from the camera parameters
     * on each frame.
     */
    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        // The camera must stop drawing to the surface before the surface goes away.
        surfaceReady = false;
        stopCamera();
    }

    /**
     * Opens the back camera once the preview surface exists and the camera may be used.
     */
    private void startCamera() {
        // Each check makes a repeated call harmless: an open camera is kept, and without a
        // surface, without permission, or after a result, the camera stays closed.
        if (camera != null || !surfaceReady || finished
                || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            // Camera.open() returns the first back-facing camera, or null when the device has
            // none.
            camera = Camera.open();
            if (camera == null) {
                ToastUtils.showShort("无法打开相机");
                return;
            }
            // Turns the landscape sensor image upright on a portrait screen. The bytes given to
            // onPreviewFrame stay in sensor orientation, which is why decode also tries a turned
            // image.
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();
            // Continuous focus is set only where the device lists it, because an unsupported mode
            // makes setParameters throw.
            if (parameters.getSupportedFocusModes() != null
                    && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            // Releases a half-set-up camera and clears the field, so the camera != null check does
            // not block a later retry.
            stopCamera();
            ToastUtils.showShort("无法打开相机");
        }
    }

    private void stopCamera() {
        if (camera == null) {
            return;
        }
        // The callback is removed before release so no frame reaches onPreviewFrame for a released
        // camera.
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        // Null lets startCamera open the camera again.
        camera = null;
    }

    /**
     * Each preview frame (NV21, whose first width*height bytes are the brightness plane) is decoded
     * on the worker thread; frames that come while one is being decoded are skipped.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // compareAndSet lets only one frame through until the flag is cleared. A null frame or a
        // finished screen is dropped without touching the flag.
        if (data == null || finished || !decoding.compareAndSet(false, true)) {
            return;
        }
        Camera.Size size;
        try {
            // getParameters throws once the camera is released; clearing the flag keeps later
            // frames from being blocked.
            size = camera.getParameters().getPreviewSize();
        } catch (RuntimeException e) {
            decoding.set(false);
            return;
        }
        final int width = size.width;
        final int height = size.height;
        // The worker gets its own copy of the bytes, separate from the array the camera passed to
        // this callback.
        final byte[] frame = data.clone();
        decodeExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final String text = decode(frame, width, height);
                // Nothing found, so the flag is cleared and the next frame is tried.
                if (text == null) {
                    decoding.set(false);
                    return;
                }
                // Camera and activity work happen on the main thread, and decoding stays set so no
                // other frame is decoded meanwhile.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onScanned(text);
                    }
                });
            }
        });
    }

    /**
     * The text of the code in the frame, or null. The frame is tried as the sensor gives it and
     * turned a quarter (the phone is held upright while the sensor lies sideways), so bar codes read
     * in either direction.
     */
    public String decode(byte[] yuv, int width, int height) {
        // An NV21 frame holds width*height*3/2 bytes, and shorter data lacks a full brightness
        // plane. For example, 640x480 needs at least 307200 bytes here.
        if (yuv.length < width * height) {
            return null;
        }
        Result result = decodeLuminance(yuv, width, height);
        if (result == null) {
            // Turns the brightness plane a quarter turn clockwise: pixel (x, y) moves to row x,
            // column height-1-y of an image that is height pixels wide. With width 4 and height 2,
            // (0,0) lands at index 1 and (3,1) at index 6.
            byte[] rotated = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    rotated[x * height + height - y - 1] = yuv[y * width + x];
                }
            }
            // Width and height swap for the turned image.
            result = decodeLuminance(rotated, height, width);
        }
        return result == null ? null : result.getText();
    }

    private Result decodeLuminance(byte[] luminance, int width, int height) {
        // Uses the whole image with no crop and no mirroring; only the first width*height bytes
        // are read.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false);
        try {
            // decodeWithState reuses the readers built from the hints instead of rebuilding them
            // on every call.
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (NotFoundException e) {
            // This is the only checked exception decodeWithState declares; returning null lets
            // decode go on to the turned image.
            return null;
        } finally {
            // Clears per-decode state in the readers after every attempt, whether it found a code
            // or not.
            reader.reset();
        }
    }

    private void onScanned(String text) {
        // A second result posted before finish completes is dropped here.
        if (finished || isFinishing()) {
            return;
        }
        // Set before stopCamera so onPreviewFrame ignores any frame that still arrives.
        finished = true;
        stopCamera();
        if (forResult) {
            Intent data = new Intent();
            data.putExtra(EXTRA_RESULT, text);
            setResult(RESULT_OK, data);
        } else {
            // The scanned text goes in place of the goods id argument.
            GoodsDetailActivity.start(this, text, FLAG_GOODS_CODE);
        }
        // In result mode, setResult above must come before finish or the caller gets no data.
        finish();
    }
}
