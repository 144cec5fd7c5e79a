// Stand-in for the obfuscated image-loader SDK (com.a.a.*): loader configuration builder.
// It hands on to Universal Image Loader's ImageLoaderConfiguration.Builder; d() gives the configuration
// that com.a.a.b.e.a(...) takes.
package com.a.a.b;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;

public final class h {

    private final ImageLoaderConfiguration.Builder builder;
    private boolean memoryCacheSet = false;
    private File diskCacheDir;
    private Bitmap.CompressFormat diskCacheFormat;
    private com.a.a.a.a.b.b fileNameGenerator;

    public h(final Context context) {
        builder = new ImageLoaderConfiguration.Builder(context);
    }

    /** Keep one size of each image in memory. */
    public h a() {
        builder.denyCacheImageMultipleSizesInMemory();
        return this;
    }

    /** A flag the callers give no meaning for; it changes nothing. */
    public h b() {
        return this;
    }

    /** A flag the callers give no meaning for; it changes nothing. */
    public h c() {
        return this;
    }

    public h a(final com.a.a.a.b.a.b memoryCache) {
        builder.memoryCache(memoryCache);
        memoryCacheSet = true;
        return this;
    }

    /** Memory cache size in bytes; already held by a memory cache given before, and ignored when 0 or less. */
    public h a(final int memoryCacheSize) {
        if (memoryCacheSize > 0 && !memoryCacheSet) {
            builder.memoryCacheSize(memoryCacheSize);
        }
        return this;
    }

    public h a(final com.a.a.b.a.h order) {
        builder.tasksProcessingOrder(QueueProcessingType.valueOf(order.name()));
        return this;
    }

    /** Format of the images written to the disk cache. */
    public h a(final Bitmap.CompressFormat format) {
        diskCacheFormat = format;
        return this;
    }

    public h a(final com.a.a.a.a.a.a_2 diskCache) {
        diskCacheDir = diskCache.getDirectory();
        return this;
    }

    public h a(final com.a.a.a.a.b.b generator) {
        fileNameGenerator = generator;
        return this;
    }

    public h a(final b_2 defaultOptions) {
        builder.defaultDisplayImageOptions(defaultOptions.options);
        return this;
    }

    public ImageLoaderConfiguration d() {
        if (diskCacheDir != null) {
            final UnlimitedDiskCache diskCache = new UnlimitedDiskCache(diskCacheDir, null,
                    fileNameGenerator != null ? fileNameGenerator : new com.a.a.a.a.b.b());
            if (diskCacheFormat != null) {
                diskCache.setCompressFormat(diskCacheFormat);
            }
            builder.diskCache(diskCache);
        }
        return builder.build();
    }
}
