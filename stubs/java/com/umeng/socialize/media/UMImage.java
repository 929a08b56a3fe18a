/* Stand-in for Umeng share (com.umeng.socialize, not served by any registry): an image to share,
 * given as a URL or path, a bitmap (sent in compressFormat) or a drawable resource. */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage extends BaseMediaObject {
    /** Format a bitmap is sent in. */
    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
    private String url;
    private Bitmap bitmap;
    private int resId;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}
