package com.obvalio.yiwandian.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Sets the placeholder image on start when showPlaceholder is true, and always on failure; the
 * loaded bitmap itself is handled by the loader.
 */
final class PlaceholderListener implements com.a.a.b.a.c {
    private final boolean showPlaceholder;
    private final ImageView imageView;
    private final int placeholderResId;

    PlaceholderListener(final boolean showPlaceholder, final ImageView imageView, final int placeholderResId) {
        this.showPlaceholder = showPlaceholder;
        this.imageView = imageView;
        this.placeholderResId = placeholderResId;
    }

    @Override
    public final void a(final Bitmap loadedImage) {
        // do nothing
    }

    @Override
    public final void a() {
        if (showPlaceholder) {
            imageView.setImageResource(placeholderResId);
        }
    }

    @Override
    public final void b() {
        // On failure the placeholder is shown whatever showPlaceholder says, then cached bitmap
        // memory is released; the last bitmap is let go, not recycled, since a view may still show it.
        imageView.setImageResource(placeholderResId);
        ImageLoaderUtil.lastBitmap = null;
        ImageLoaderUtil.recycle();
    }

    @Override
    public final void c() {
        // do nothing
    }
}
