// Stand-in for the obfuscated image-loader SDK (com.a.a.*): display options builder.
// It hands on to Universal Image Loader's DisplayImageOptions.Builder.
package com.a.a.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public final class c_2 {

    private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

    /** A flag the callers give no meaning for; it changes nothing. */
    public c_2 a() {
        return this;
    }

    /** Keep loaded images in the memory cache. */
    public c_2 b() {
        builder.cacheInMemory(true);
        return this;
    }

    /** Keep loaded images in the disk cache. */
    public c_2 c() {
        builder.cacheOnDisk(true);
        return this;
    }

    public c_2 a(final com.a.a.b.a.d scaleType) {
        builder.imageScaleType(ImageScaleType.valueOf(scaleType.name()));
        return this;
    }

    public c_2 a(final Bitmap.Config config) {
        builder.bitmapConfig(config);
        return this;
    }

    public b_2 d() {
        return new b_2(builder.build());
    }
}
