/*
 * Turns a loaded bitmap into one with rounded corners for Glide: transform centre-crops the image
 * to the requested size, then roundCorners paints it through a shader into a same-sized ARGB_8888
 * bitmap. The corner radius is a static field, so each constructor call overwrites the radius used
 * by every instance and by roundCorners.
 */
package app.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class CircleTransform extends BitmapTransformation {
    // 圆角半径:单位 px
    public static float radius;
    public CircleTransform(Context context) {
        this(context, 4);
    }
    /**
     * Converts dp to px with the system display density, e.g. dp 4 at density 2.0 gives a radius
     * of 8.0.
     */
    public CircleTransform(Context context, int dp) {
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform,
                               int outWidth, int outHeight) {
        // Cropping first makes the rounded corners fall on the edges of the final output size.
        Bitmap bitmap = TransformationUtils.centerCrop(pool, toTransform,
                outWidth, outHeight);
        return roundCorners(pool, bitmap);
    }
    // 绘制圆角矩形
    public static Bitmap roundCorners(BitmapPool pool, Bitmap source) {
        if (source == null) return null;
        // Reuses a pooled bitmap of the same size when one is returned, otherwise allocates a new
        // one.
        Bitmap result = pool.get(source.getWidth(),
                source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(),
                    source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source,
                BitmapShader.TileMode.CLAMP,
                BitmapShader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        // The rectangle spans the whole bitmap, so only the areas outside the rounded corners are
        // left undrawn.
        RectF rectF = new RectF(0, 0, source.getWidth(),
                source.getHeight());
        // 画圆角
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }
    @Override public void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    public String getId() {
        // Appends the rounded radius, e.g. radius 8.0 gives the class name followed by "8".
        return CircleTransform.class.getName() + Math.round(radius);
    }
}
