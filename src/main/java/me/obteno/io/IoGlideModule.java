/*
 * Glide configuration module that enlarges the memory cache and bitmap pool to 1.2 times the sizes
 * Glide's MemorySizeCalculator picks for the device. It also sets a 100 MB disk cache that prefers
 * external cache storage.
 */
package me.obteno.io;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.ExternalPreferredCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class IoGlideModule extends AppGlideModule {

    public final int maxMemoryKb;
    public final int cacheSizeKb;
    public final int diskCacheSizeBytes;
    public final int threadCount;

    public IoGlideModule() {
        // Heap limit in kilobytes; for example, a 256 MB limit gives 262144 KB, and cacheSizeKb is
        // an eighth of that, 32768.
        maxMemoryKb = (int) (Runtime.getRuntime().maxMemory() / 1024L);
        cacheSizeKb = maxMemoryKb / 8;
        diskCacheSizeBytes = 1024 * 1024 * 100; // 100 MB
        // At least one thread, even if the runtime reports zero processors.
        threadCount = Math.max(1, Runtime.getRuntime().availableProcessors());
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {

        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context).build();

        int defaultMemoryCacheSize = calculator.getMemoryCacheSize();
        int defaultBitmapPoolSize = calculator.getBitmapPoolSize();

        // Scaled by 1.2 and truncated; for example, a default of 40,000,000 bytes becomes
        // 48,000,000.
        int customMemoryCacheSize = (int) (1.2 * defaultMemoryCacheSize);
        int customBitmapPoolSize = (int) (1.2 * defaultBitmapPoolSize);

        builder.setMemoryCache(new LruResourceCache(customMemoryCacheSize));
        builder.setBitmapPool(new LruBitmapPool(customBitmapPoolSize));
        // Disk cache directory named Glide, capped at diskCacheSizeBytes.
        builder.setDiskCache(new ExternalPreferredCacheDiskCacheFactory(context, "Glide", diskCacheSizeBytes));
    }
}
