/*
 * Serves one shared, field-less instance through createGlideEngine, so every picker screen gets
 * the same engine. Folder covers and grid cells are decoded at small fixed sizes with the picker's
 * placeholder, while the plain preview loads at the view's own size. The preview that has a
 * long-image view decodes to a Bitmap through a custom target, measures it, and then shows it in
 * exactly one of the two views, telling the optional callback when loading starts and ends.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * PictureSelector's image engine on Glide: loads the album grid, the folder covers and the
 * preview pages, where very long pictures go to the zoomable long-image view.
 */
public class GlideEngineFactory implements ImageEngine {

    /**
     * Created eagerly when the class loads; the engine holds no state, so one instance serves
     * every call.
     */
    private static final GlideEngineFactory INSTANCE = new GlideEngineFactory();

    public static ImageEngine createGlideEngine() {
        return INSTANCE;
    }

    private GlideEngineFactory() {
    }

    /**
     * A preview picture at its own size.
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // No placeholder and no size override, so Glide sizes the request to the view.
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * A preview picture: a long one (much taller than wide) is shown in the long-image view, which
     * can pan and zoom it, and the plain ImageView is hidden; others go to the ImageView. The
     * callback shows a loading state until the bitmap is there.
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull final ImageView imageView,
                          final SubsamplingScaleImageView longImageView, final OnImageCompleteCallback callback) {
        // Decoded as a Bitmap so its width and height can be measured before choosing which view
        // shows it.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new CustomViewTarget<ImageView, Bitmap>(imageView) {
                    // The callback is optional, so each of these hooks checks it for null before
                    // calling it.
                    @Override
                    protected void onResourceLoading(@Nullable Drawable placeholder) {
                        if (callback != null) {
                            callback.onShowLoading();
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (callback != null) {
                            callback.onHideLoading();
                        }
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (callback != null) {
                            callback.onHideLoading();
                        }
                        // Without a long-image view every picture goes to the plain ImageView,
                        // whatever its proportions.
                        boolean longImage = longImageView != null
                                && MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                        if (longImage) {
                            longImageView.setVisibility(View.VISIBLE);
                            imageView.setVisibility(View.GONE);
                            longImageView.setQuickScaleEnabled(true);
                            longImageView.setZoomEnabled(true);
                            // Double-tap zoom runs for 100 ms; quick scale and zoom are switched
                            // on so the long picture can be enlarged.
                            longImageView.setDoubleTapZoomDuration(100);
                            longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                            // cachedBitmap marks the bitmap as not owned by the long-image view,
                            // so that view does not recycle a bitmap Glide still manages.
                            longImageView.setImage(ImageSource.cachedBitmap(resource),
                                    new ImageViewState(0f, new android.graphics.PointF(0f, 0f), 0));
                        } else {
                            if (longImageView != null) {
                                longImageView.setVisibility(View.GONE);
                            }
                            imageView.setVisibility(View.VISIBLE);
                            imageView.setImageBitmap(resource);
                        }
                    }

                    // Required by CustomViewTarget; nothing is reset when Glide clears the
                    // request, so both views keep what they show.
                    @Override
                    protected void onResourceCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    /**
     * Cover of an album folder: a small centre-cropped square.
     */
    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // The 0.5 size multiplier applies to the 180 px override, so the cover is decoded at about
        // 90 by 90 pixels.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(new RequestOptions()
                        .override(180, 180)
                        .centerCrop()
                        .sizeMultiplier(0.5f)
                        .placeholder(com.luck.picture.lib.R.drawable.picture_image_placeholder))
                .into(imageView);
    }

    /**
     * A cell of the album grid: centre-cropped to a 200 px square.
     */
    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Loaded as a Drawable rather than a Bitmap, so Glide may play an animated GIF in the
        // cell.
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                        .override(200, 200)
                        .centerCrop()
                        .placeholder(com.luck.picture.lib.R.drawable.picture_image_placeholder))
                .into(imageView);
    }
}
