/* Stand-in for RichText (com.zzhoujay.richtext, not served by any registry): shows HTML in a
 * TextView through Android's Html. Each <img> is downloaded on a worker thread (kept in the cache
 * directory set by initCacheDir and in memory), scaled to the view's width, and put in place on
 * the main thread. clear(tag) stops the pending images of the views shown in that context (the
 * activity), recycle() drops the images held in memory. */
package com.zzhoujay.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.LruCache;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class RichText {
    private static final int TIMEOUT_MS = 15000;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(3, runnable -> {
        Thread thread = new Thread(runnable, "RichText-image");
        thread.setDaemon(true);
        return thread;
    });
    private static final LruCache<String, Bitmap> MEMORY =
            new LruCache<String, Bitmap>((int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };
    /** Per context (activity): the cleared flags of the RichTexts shown in it. */
    private static final Map<Object, List<AtomicBoolean>> BOUND = new WeakHashMap<>();
    private static volatile File cacheDir;

    private final String source;
    private final TextView textView;
    private final AtomicBoolean cleared = new AtomicBoolean();

    RichText(String source, TextView textView) {
        this.source = source;
        this.textView = textView;
        synchronized (BOUND) {
            List<AtomicBoolean> list = BOUND.get(textView.getContext());
            if (list == null) {
                list = new ArrayList<>();
                BOUND.put(textView.getContext(), list);
            }
            list.add(cleared);
        }
    }

    public static RichTextConfig.RichTextConfigBuild fromHtml(String source) {
        return new RichTextConfig.RichTextConfigBuild(source);
    }

    public static void initCacheDir(Context context) {
        cacheDir = new File(context.getCacheDir(), "richText");
    }

    public static void recycle() {
        MEMORY.evictAll();
    }

    public static void clear(Object tag) {
        List<AtomicBoolean> list;
        synchronized (BOUND) {
            list = BOUND.remove(tag);
        }
        if (list != null) {
            for (AtomicBoolean flag : list) {
                flag.set(true);
            }
        }
    }

    void render() {
        textView.setText(Html.fromHtml(source == null ? "" : source, Html.FROM_HTML_MODE_LEGACY,
                this::imageFor, null));
    }

    /**
     * Only http and https sources are fetched in this stub; other sources, such as local files or
     * Base64 data, which the library can show, stay an empty drawable.
     */
    private Drawable imageFor(String src) {
        ImageDrawable drawable = new ImageDrawable();
        if (src == null || !(src.startsWith("http://") || src.startsWith("https://"))) {
            return drawable;
        }
        Bitmap cached = MEMORY.get(src);
        if (cached != null) {
            drawable.setBitmap(textView, cached);
            return drawable;
        }
        LOADER.execute(() -> {
            Bitmap bitmap = cleared.get() ? null : load(src);
            if (bitmap == null) {
                return;
            }
            MEMORY.put(src, bitmap);
            MAIN.post(() -> {
                if (!cleared.get()) {
                    drawable.setBitmap(textView, bitmap);
                    // Lays the text out again so the image span takes its new size.
                    textView.setText(textView.getText());
                }
            });
        });
        return drawable;
    }

    /** The picture at the URL, from the cache directory or downloaded into it. */
    private static Bitmap load(String src) {
        File dir = cacheDir;
        File file = dir == null ? null : new File(dir, md5(src));
        try {
            if (file == null || !file.isFile()) {
                HttpURLConnection connection = (HttpURLConnection) new URL(src).openConnection();
                connection.setConnectTimeout(TIMEOUT_MS);
                connection.setReadTimeout(TIMEOUT_MS);
                try (InputStream in = connection.getInputStream()) {
                    if (file == null) {
                        return BitmapFactory.decodeStream(in);
                    }
                    if (!dir.isDirectory() && !dir.mkdirs()) {
                        return null;
                    }
                    File partial = new File(dir, file.getName() + ".part");
                    try (OutputStream out = new FileOutputStream(partial)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                    if (!partial.renameTo(file)) {
                        return null;
                    }
                } finally {
                    connection.disconnect();
                }
            }
            try (InputStream in = new FileInputStream(file)) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (IOException e) {
            return null;
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Empty until its picture arrives, then the picture at the text view's width. */
    private static final class ImageDrawable extends Drawable {
        private Drawable picture;

        void setBitmap(TextView textView, Bitmap bitmap) {
            picture = new BitmapDrawable(textView.getResources(), bitmap);
            int available = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
            if (available <= 0) {
                available = textView.getResources().getDisplayMetrics().widthPixels;
            }
            int width = Math.min(available, bitmap.getWidth());
            int height = bitmap.getWidth() == 0 ? 0 : Math.round((float) bitmap.getHeight() * width / bitmap.getWidth());
            picture.setBounds(0, 0, width, height);
            setBounds(0, 0, width, height);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            if (picture != null) {
                picture.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
