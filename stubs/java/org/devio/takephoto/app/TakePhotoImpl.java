/* Stand-in for TakePhoto 4 (org.devio.takephoto, not served by any registry): starts the gallery
 * (ACTION_GET_CONTENT) or camera (ACTION_IMAGE_CAPTURE, writing through the app's FileProvider, or
 * answering with its small picture when the app has none) intent; when its result comes back, crops
 * the picked picture centred to the crop aspect ratio, saves it as JPEG at the output Uri's file,
 * compresses a copy if compression is on, and reports takeSuccess, takeCancel or takeFail. */
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhotoImpl implements TakePhoto {
    private static final int RC_PICK_FROM_GALLERY = 0x5401;
    private static final int RC_PICK_FROM_CAPTURE = 0x5402;
    /** Pictures are decoded at most this large on their longest side. */
    private static final int MAX_DECODE_SIDE = 4096;

    private static final String STATE_OUTPUT_URI = "takephoto.outPutUri";
    private static final String STATE_CROP = "takephoto.cropOptions";
    private static final String STATE_COMPRESS = "takephoto.compressConfig";
    private static final String STATE_CAPTURE = "takephoto.captureFile";

    private final Activity activity;
    private final TakeResultListener listener;
    private Uri outPutUri;
    private CropOptions cropOptions;
    private CompressConfig compressConfig;
    private File captureFile;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE);
        start(intent, RC_PICK_FROM_GALLERY);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        File dir = new File(activity.getCacheDir(), "takephoto");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            fail("cannot create " + dir);
            return;
        }
        captureFile = new File(dir, "capture_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri target = shareableUri(captureFile);
        if (target != null) {
            // Without a place to write to, the camera answers with a small picture instead.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, target)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        start(intent, RC_PICK_FROM_CAPTURE);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // showCompressDialog is ignored here, while TakePhoto shows a progress dialog during
        // compression when it is true.
        this.compressConfig = config;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        outPutUri = savedInstanceState.getParcelable(STATE_OUTPUT_URI);
        cropOptions = (CropOptions) savedInstanceState.getSerializable(STATE_CROP);
        compressConfig = (CompressConfig) savedInstanceState.getSerializable(STATE_COMPRESS);
        String capture = savedInstanceState.getString(STATE_CAPTURE);
        captureFile = capture == null ? null : new File(capture);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(STATE_OUTPUT_URI, outPutUri);
        outState.putSerializable(STATE_CROP, cropOptions);
        outState.putSerializable(STATE_COMPRESS, compressConfig);
        outState.putString(STATE_CAPTURE, captureFile == null ? null : captureFile.getAbsolutePath());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_PICK_FROM_GALLERY && requestCode != RC_PICK_FROM_CAPTURE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        try {
            Bitmap picture;
            if (requestCode == RC_PICK_FROM_GALLERY) {
                Uri picked = data == null ? null : data.getData();
                if (picked == null) {
                    fail("no picture was picked");
                    return;
                }
                picture = decode(activity.getContentResolver().openInputStream(picked));
            } else if (captureFile != null && captureFile.length() > 0) {
                picture = decode(new FileInputStream(captureFile));
            } else {
                Object thumbnail = data == null ? null : data.getParcelableExtra("data");
                if (!(thumbnail instanceof Bitmap)) {
                    fail("the camera gave no picture");
                    return;
                }
                picture = (Bitmap) thumbnail;
            }
            listener.takeSuccess(TResult.of(save(picture)));
        } catch (IOException | RuntimeException e) {
            fail(e.getMessage() == null ? e.toString() : e.getMessage());
        }
    }

    private void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            fail("no app can handle " + intent.getAction());
        }
    }

    private void fail(String message) {
        listener.takeFail(TResult.of(TImage.of(outputFile().getAbsolutePath())), message);
    }

    /** Decodes, crops and writes the picture; compresses a copy when compression is on. */
    private TImage save(Bitmap picture) throws IOException {
        Bitmap cropped = crop(picture);
        File output = outputFile();
        File dir = output.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        try (OutputStream out = new FileOutputStream(output)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        TImage image = TImage.of(output.getAbsolutePath());
        if (compressConfig != null) {
            File compressedFile = new File(output.getParentFile(), "compress_" + output.getName());
            compress(cropped, compressedFile);
            image.setCompressPath(compressedFile.getAbsolutePath());
            image.setCompressed(true);
        }
        return image;
    }

    /** Reads and closes the stream; at most MAX_DECODE_SIDE on the longest side. */
    private static Bitmap decode(InputStream in) throws IOException {
        if (in == null) {
            throw new IOException("the picture cannot be opened");
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream source = in) {
            byte[] buffer = new byte[8192];
            for (int n; (n = source.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        }
        byte[] data = bytes.toByteArray();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_DECODE_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap picture = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (picture == null) {
            throw new IOException("the picked file is not a picture");
        }
        return picture;
    }

    /** The largest centred part of the picture with the crop's aspect ratio. */
    private Bitmap crop(Bitmap picture) {
        // TakePhoto's own crop opens a cropping screen where the user places the frame; this stub
        // cuts the centred part with no screen.
        if (cropOptions == null || cropOptions.getAspectX() <= 0 || cropOptions.getAspectY() <= 0) {
            return picture;
        }
        int width = picture.getWidth();
        int height = picture.getHeight();
        double aspect = (double) cropOptions.getAspectX() / cropOptions.getAspectY();
        int cropWidth = width;
        int cropHeight = (int) Math.round(width / aspect);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = (int) Math.round(height * aspect);
        }
        return Bitmap.createBitmap(picture, (width - cropWidth) / 2, (height - cropHeight) / 2,
                Math.max(1, cropWidth), Math.max(1, cropHeight));
    }

    /** Scales to the longest side allowed, then lowers JPEG quality until the size fits. */
    private void compress(Bitmap picture, File target) throws IOException {
        int longest = Math.max(picture.getWidth(), picture.getHeight());
        int maxPixel = compressConfig.getMaxPixel();
        Bitmap scaled = picture;
        if (maxPixel > 0 && longest > maxPixel) {
            float scale = (float) maxPixel / longest;
            scaled = Bitmap.createScaledBitmap(picture, Math.max(1, Math.round(picture.getWidth() * scale)),
                    Math.max(1, Math.round(picture.getHeight() * scale)), true);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        scaled.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (compressConfig.getMaxSize() > 0 && bytes.size() > compressConfig.getMaxSize() && quality > 10) {
            quality -= 10;
            bytes.reset();
            scaled.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        try (OutputStream out = new FileOutputStream(target)) {
            bytes.writeTo(out);
        }
    }

    /** The file behind the output Uri, or a new file in the cache when it is not a file Uri. */
    private File outputFile() {
        if (outPutUri != null && "file".equals(outPutUri.getScheme()) && outPutUri.getPath() != null) {
            return new File(outPutUri.getPath());
        }
        File dir = new File(activity.getCacheDir(), "takephoto");
        return new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
    }

    /** A content Uri from the app's FileProvider for the file, or null if it declares none. */
    private Uri shareableUri(File file) {
        try {
            PackageInfo info = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_PROVIDERS);
            if (info.providers != null) {
                for (ProviderInfo provider : info.providers) {
                    try {
                        if (FileProvider.class.isAssignableFrom(Class.forName(provider.name))) {
                            return FileProvider.getUriForFile(activity, provider.authority.split(";")[0], file);
                        }
                    } catch (ClassNotFoundException | IllegalArgumentException ignored) {
                        // not a FileProvider, or it does not share this directory
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // no providers to look at
        }
        return null;
    }
}
