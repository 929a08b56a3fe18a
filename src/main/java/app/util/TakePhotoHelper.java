/*
 * Holds the crop and compression settings shared by the photo screens, and creates a fresh cache
 * file as the target of each crop.
 */
package app.util;

import android.content.Context;
import android.net.Uri;

import com.blankj.utilcode.util.Utils;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;

import java.io.File;

/**
 * Shared TakePhoto settings of the avatar, customer and sample picture screens.
 */
public class TakePhotoHelper {

    /**
     * Longest side and file size a taken photo is compressed to before upload.
     */
    public static final int COMPRESS_MAX_PIXEL = 800;
    /**
     * 200 * 1024 is 204800 bytes, that is 200 KB.
     */
    public static final int COMPRESS_MAX_SIZE = 200 * 1024;

    /**
     * Square crop.
     */
    public static CropOptions getCropOptions() {
        return new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(true).create();
    }

    /**
     * 4:3 crop (sample and customised goods pictures).
     */
    public static CropOptions getCropOptions43() {
        return new CropOptions.Builder().setAspectX(4).setAspectY(3).setWithOwnCrop(true).create();
    }

    /**
     * Turns on compression for the TakePhoto instance and returns a new file uri in the app's
     * cache ("takephoto/crop_&lt;time&gt;.jpg") for the cropped photo.
     */
    public static Uri showTakePhotoConfig(TakePhoto takePhoto) {
        takePhoto.onEnableCompress(new CompressConfig.Builder()
                .setMaxPixel(COMPRESS_MAX_PIXEL)
                .setMaxSize(COMPRESS_MAX_SIZE)
                .create(), false);
        Context context = Utils.getApp();
        // The folder lives in the app's own cache directory, reached through the application from
        // Utils.getApp(), so no storage permission is needed.
        File dir = new File(context.getCacheDir(), "takephoto");
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        // The millisecond timestamp gives each call its own name, so an earlier crop is
        // overwritten only if two calls fall in the same millisecond.
        return Uri.fromFile(new File(dir, "crop_" + System.currentTimeMillis() + ".jpg"));
    }
}
