/*
 * Static front for image display through the ImageManager singleton. displayImageWithLoading loads
 * a bitmap and lets a listener toggle a loading view. displayImage and displayImageWithPlaceholder
 * bind straight into an ImageView behind a placeholder. Any exception during a load runs recycle
 * and then clearCache, which frees memory and rebuilds the manager. lastBitmap is shared with the
 * listeners in this package.
 */
package com.obvalio.yiwandian.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.obvalio.yiwandian.util.ImageManager;
import com.obvalio.yiwandian.util.Logger;

public final class ImageLoaderUtil {

    /**
     * Package-private so the loading listeners can store the latest bitmap; recycle frees it and
     * resets it to null.
     */
    static Bitmap lastBitmap = null;

    public static void clearCache() {
        try {
            // Errors while rebuilding are swallowed silently.
            ImageManager.getInstance().destroyAndReset();
        } catch (final Exception e) {

        }
    }

    public static void displayImageWithLoading(final Context context, final String url, final ImageView imageView, final View loadingView) {
        final LoadingViewListener loadingViewListener = new LoadingViewListener(loadingView, context, imageView);
        try {
            ImageManager.getInstance().loadImage(url, loadingViewListener);
        } catch (final Exception e) {
            e.printStackTrace();
            // Memory is freed first, then the manager is destroyed and recreated.
            recycle();
            clearCache();
        }
    }
    
    public static void displayImage(final String url, final ImageView imageView, final int placeholderResId) {
    	// Shorthand that always shows the placeholder when loading starts.
    	displayImageWithPlaceholder(url, imageView, placeholderResId, true);
    }
    
    public static void displayImageWithPlaceholder(final String url, final ImageView imageView, final int placeholderResId, final boolean showPlaceholder) {
    	final PlaceholderListener placeholderListener = new PlaceholderListener(showPlaceholder, imageView, placeholderResId);
    	try {
    	    ImageManager.getInstance().displayImage(url, imageView, placeholderListener);
    	} catch (final Exception e) {
    		e.printStackTrace();
    		recycle();
    		clearCache();
    	}
    }
    
    public static void recycle() {
    	try {
    		if (lastBitmap != null && !lastBitmap.isRecycled()) {
    			Logger.logDebug("yiwandian", "进入了BitMap回收");
    			lastBitmap.recycle();
            }
            // Cleared whether or not it was recycled, so a later recycle does nothing to it.
            lastBitmap = null;
			Logger.logDebug("yiwandian", "进入了图片回收");
    	    ImageManager.getInstance().clearMemoryCache();
    	    System.gc();
    	} catch (final Exception e) {
    		
    	}
    }
}
