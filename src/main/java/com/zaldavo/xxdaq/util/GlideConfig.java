package com.zaldavo.xxdaq.util;

import android.content.Context;

import androidx.annotation.NonNull;

import d.b.a.c.b.a.k;
import d.b.a.c.b.b.g_2;
import d.b.a.c.b.b.h_2;
import d.b.a.e.a_2;
import d.b.a.e_2;
import d.b.a.f_2;

/**
 * Sets image cache sizes: a fixed 100 MB disk cache, and memory use tied to the heap.
 */
public class GlideConfig extends a_2 {

    public int memoryCacheSize;
    public int diskCacheSize;

    public GlideConfig() {
        diskCacheSize = 100 * 1024 * 1024;
        long maxMemory = Runtime.getRuntime().maxMemory();
        // Uses one eighth of the max heap. With a 256 MB heap that is 32 MB. The bitmap pool gets
        // the same size.
        memoryCacheSize = (int) (maxMemory / 8);
    }

    @Override
    public boolean a() {
        // Returns false for every call.
        return false;
    }

    @Override
    public void a(@NonNull Context context, @NonNull f_2 builder) {
        //设置硬盘缓存
        builder.h = new g_2(context, "image_manager_disk_cache", diskCacheSize);
        //设置内存缓存
        builder.e = new h_2(memoryCacheSize);
        /**
         * 设置内存缓存
         * 1、设置内存大小
         * 2、设置bitmap池
         * */
        builder.c = new k(memoryCacheSize);
        // These repeat the two assignments above. The final values are the same.
        builder.e = new h_2(memoryCacheSize);
        builder.c = new k(memoryCacheSize);
    }

    @Override
    public void a(@NonNull Context context, @NonNull e_2 glide, @NonNull d.b.a.k registry) {

    }

}
