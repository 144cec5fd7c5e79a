package com.obvalio.yiwandian.image;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Sets the placeholder image on start when showPlaceholder is true, and always on failure; the
 * loaded bitmap itself is handled by the loader.
 */
final class PlaceholderListener implements ImageLoadingListener {
    private final boolean showPlaceholder;
    private final ImageView imageView;
    private final int placeholderResId;

    PlaceholderListener(final boolean showPlaceholder, final ImageView imageView, final int placeholderResId) {
        this.showPlaceholder = showPlaceholder;
        this.imageView = imageView;
        this.placeholderResId = placeholderResId;
    }

    @Override
    public final void onLoadingComplete(final String imageUri, final View view, final Bitmap loadedImage) {
        // A load that ends without a bitmap (an empty address) counts as failed.
        if (loadedImage == null) {
            onLoadingFailed(imageUri, view, null);
        }
    }

    @Override
    public final void onLoadingStarted(final String imageUri, final View view) {
        if (showPlaceholder) {
            imageView.setImageResource(placeholderResId);
        }
    }

    @Override
    public final void onLoadingFailed(final String imageUri, final View view, final FailReason failReason) {
        // On failure the placeholder is shown whatever showPlaceholder says, then cached bitmap
        // memory is released; the last bitmap is let go, not recycled, since a view may still show it.
        imageView.setImageResource(placeholderResId);
        ImageLoaderUtil.lastBitmap = null;
        ImageLoaderUtil.recycle();
    }

    @Override
    public final void onLoadingCancelled(final String imageUri, final View view) {
        // do nothing
    }
}
