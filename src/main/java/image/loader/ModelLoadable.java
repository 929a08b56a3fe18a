package image.loader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import annotation.NonNull;
import annotation.NonNull2;
import annotation.ResourceId;
import annotation.ResourceRef;
import annotation.UseResult;

import java.io.File;
import java.net.URL;

/**
 * Overloads of {@code load} for each supported model type.
 */
public interface ModelLoadable<T> {

  /**
   * Loads the model given as a {@link String}.
   */
  @NonNull
  @UseResult
  T load(@NonNull2 final String string);

  /**
   * Loads the model given as a {@link Uri}.
   */
  @NonNull
  @UseResult
  T load(@NonNull2 final Uri uri);

  /**
   * Loads the model given as a {@link File}.
   */
  @NonNull
  @UseResult
  T load(@NonNull2 final File file);

  /**
   * Loads the model given as a resource id.
   */
  @NonNull
  @UseResult
  T load(@NonNull2 @ResourceRef @ResourceId final Integer resourceId);

  /**
   * Loads the model given as a {@link Drawable}.
   */
  @NonNull
  @UseResult
  T load(@NonNull2 final Drawable drawable);

  /**
   * Loads the model given as a {@link Bitmap}.
   */
  @NonNull
  @UseResult
  T load(@NonNull2 final Bitmap bitmap);

  /**
   * Loads the model given as a {@code byte[]}.
   */
  @NonNull
  @UseResult
  T load(@NonNull2 final byte[] data);

  /**
   * Loads the given model of any type.
   */
  @NonNull
  @UseResult
  T load(@NonNull2 final Object model);

  /**
   * Loads the model given as a {@link URL}.
   */
  @Deprecated
  @UseResult
  T load(@NonNull2 final URL url);
}
