/*
 * Renders a view into a bitmap and stores it as a JPEG in the shared Pictures collection. On
 * Android 10 and later the picture goes through MediaStore: it is inserted as pending, written,
 * then published. On older versions it is written straight to the public Pictures folder and
 * handed to the media scanner. viewSaveToImage creates the bitmap and recycles it, so the save
 * helpers must not keep it.
 */
package app.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Turns a view (a share poster) into a picture and saves it to the gallery.
 */
public class ViewUtils {

    private static final String TAG = "ViewUtils";

    /**
     * Draws the view on a white bitmap of its size. A view that has not been laid out yet is
     * measured and laid out at its wrap-content size first.
     */
    public static Bitmap loadBitmapFromView(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        // A view that was never laid out reports 0 for both sizes, and Bitmap.createBitmap rejects
        // a size of 0.
        if (width <= 0 || height <= 0) {
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(spec, spec);
            // Math.max turns a view that measures as empty into 1 by 1 pixel, so creating the
            // bitmap still succeeds.
            width = Math.max(1, view.getMeasuredWidth());
            height = Math.max(1, view.getMeasuredHeight());
            view.layout(0, 0, width, height);
        }
        // ARGB_8888 takes 4 bytes per pixel, so a 1080 by 1920 view needs about 8.3 MB.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // JPEG has no transparency; a white ground keeps transparent parts from turning black.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Saves the view as "fileName.jpg" in the shared Pictures folder, where the gallery shows it.
     * Returns whether the picture was written.
     */
    public static boolean viewSaveToImage(Activity activity, View view, String fileName) {
        Bitmap bitmap = loadBitmapFromView(view);
        // "poster" becomes "poster.jpg", and a name that already ends in ".jpg" is kept as it is.
        String displayName = fileName.endsWith(".jpg") ? fileName : fileName + ".jpg";
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return saveToMediaStore(activity.getContentResolver(), bitmap, displayName);
            }
            return saveToPicturesDir(activity, bitmap, displayName);
        } catch (IOException e) {
            Log.w(TAG, "saving " + displayName + " failed", e);
            return false;
        } finally {
            // Recycling in finally frees the pixels on every path: success, failure or exception.
            bitmap.recycle();
        }
    }

    private static boolean saveToMediaStore(ContentResolver resolver, Bitmap bitmap, String displayName) throws IOException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, displayName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        // IS_PENDING set to 1 hides the entry from other apps and the gallery until its bytes are
        // written.
        values.put(MediaStore.Images.Media.IS_PENDING, 1);
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return false;
        }
        try (OutputStream out = resolver.openOutputStream(uri)) {
            if (out == null || !bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                // A failed write deletes the empty entry, so no broken picture is left in the
                // gallery.
                resolver.delete(uri, null, null);
                return false;
            }
        }
        // The stream is already closed here. Clearing the values means the update sends only the
        // pending flag, which publishes the picture.
        values.clear();
        values.put(MediaStore.Images.Media.IS_PENDING, 0);
        resolver.update(uri, values, null, null);
        return true;
    }

    @SuppressWarnings("deprecation")
    private static boolean saveToPicturesDir(Activity activity, Bitmap bitmap, String displayName) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // mkdirs runs only when the folder is missing, and failing to create it ends the save.
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        File file = new File(dir, displayName);
        // An existing file with the same name is overwritten.
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return false;
            }
        }
        // Lets the gallery index the new file.
        MediaScannerConnection.scanFile(activity.getApplicationContext(),
                new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
        return true;
    }
}
