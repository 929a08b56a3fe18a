package image.loader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.DrawableRes;
import androidx.annotation.RawRes;
import androidx.annotation.CheckResult;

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
  @CheckResult
  T load(@Nullable final String string);

  /**
   * Loads the model given as a {@link Uri}.
   */
  @NonNull
  @CheckResult
  T load(@Nullable final Uri uri);

  /**
   * Loads the model given as a {@link File}.
   */
  @NonNull
  @CheckResult
  T load(@Nullable final File file);

  /**
   * Loads the model given as a resource id.
   */
  @NonNull
  @CheckResult
  T load(@Nullable @RawRes @DrawableRes final Integer resourceId);

  /**
   * Loads the model given as a {@link Drawable}.
   */
  @NonNull
  @CheckResult
  T load(@Nullable final Drawable drawable);

  /**
   * Loads the model given as a {@link Bitmap}.
   */
  @NonNull
  @CheckResult
  T load(@Nullable final Bitmap bitmap);

  /**
   * Loads the model given as a {@code byte[]}.
   */
  @NonNull
  @CheckResult
  T load(@Nullable final byte[] data);

  /**
   * Loads the given model of any type.
   */
  @NonNull
  @CheckResult
  T load(@Nullable final Object model);

  /**
   * Loads the model given as a {@link URL}.
   */
  @Deprecated
  @CheckResult
  T load(@Nullable final URL url);
}
