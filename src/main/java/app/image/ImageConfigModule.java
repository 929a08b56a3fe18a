/*
 * Configures Glide for the whole app: it turns off manifest module parsing and sets the sizes of
 * the memory cache and the disk cache.
 */
package app.image;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;

// 注意:一个项目中只允许有一个 AppGlideModule 的实现
public class ImageConfigModule extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        return false; // 是否解析 Manifest
    }

    @Override
    public void applyOptions(@NonNull Context context,
                             @NonNull GlideBuilder builder) {
        // The LRU memory cache is capped at 200 * 1024 * 1024 = 209,715,200 bytes.
        builder.setMemoryCache(new LruResourceCache(200 * 1024 * 1024));
        // The disk cache limit is 500 * 1024 * 1024 = 524,288,000 bytes.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, 500*1024*1024));//硬盘路径"/data/data/com.xxx.xxx/cache"

    }
}
