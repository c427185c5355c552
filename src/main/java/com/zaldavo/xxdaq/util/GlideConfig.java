/*
 * Sizes Glide's caches: a 100 MiB disk cache in the app's internal cache directory, plus a memory
 * cache and a bitmap pool each set to one eighth of the heap limit. Manifest module lookup is off,
 * and no components are registered.
 */
package com.zaldavo.xxdaq.util;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

@GlideModule
public class GlideConfig extends AppGlideModule {

    public int memoryCacheSize;
    public int diskCacheSize;

    public GlideConfig() {
        // 100 × 1024 × 1024 = 104,857,600 bytes.
        diskCacheSize = 100 * 1024 * 1024;
        long maxMemory = Runtime.getRuntime().maxMemory();
        // For example, a 256 MiB heap limit gives 32 MiB (33,554,432 bytes). The int cast holds
        // for any heap limit below 16 GiB.
        memoryCacheSize = (int) (maxMemory / 8);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false makes Glide skip scanning the manifest for modules.
        return false;
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        //设置硬盘缓存
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "image_manager_disk_cache", diskCacheSize));
        //设置内存缓存
        builder.setMemoryCache(new LruResourceCache(memoryCacheSize));
        /**
         * 设置内存缓存
         * 1、设置内存大小
         * 2、设置bitmap池
         * */
        builder.setBitmapPool(new LruBitmapPool(memoryCacheSize));
        // Glide keeps the last value given to each setter, so these two calls, with the same sizes
        // as above, are the ones in effect.
        builder.setMemoryCache(new LruResourceCache(memoryCacheSize));
        builder.setBitmapPool(new LruBitmapPool(memoryCacheSize));
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull com.bumptech.glide.Registry registry) {

    }

}
