// Stand-in for the obfuscated image-loader SDK (com.a.a.*): the loader singleton.
// It hands on to Universal Image Loader: display into an ImageView, load a bitmap, clear the caches, destroy.
package com.a.a.b;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public final class e {

    private static e instance;

    private final ImageLoader loader = ImageLoader.getInstance();

    private e() {
    }

    public static synchronized e a() {
        if (instance == null) {
            instance = new e();
        }
        return instance;
    }

    /** Sets the loader up with a configuration from com.a.a.b.h.d(). */
    public void a(final ImageLoaderConfiguration configuration) {
        loader.init(configuration);
    }

    /** Loads url into imageView, reporting to listener. */
    public void a(final String url, final ImageView imageView, final b_2 options, final com.a.a.b.a.c listener) {
        loader.displayImage(url, imageView, options.options, new ListenerBridge(listener));
    }

    /** Loads url and hands the bitmap to listener. */
    public void a(final String url, final b_2 options, final com.a.a.b.a.c listener) {
        loader.loadImage(url, options.options, new ListenerBridge(listener));
    }

    /** Clears the memory cache. */
    public void b() {
        loader.clearMemoryCache();
    }

    /** Clears the disk cache. */
    public void c() {
        loader.clearDiskCache();
    }

    /** Stops the loader and drops its configuration; a(configuration) sets it up again. */
    public void d() {
        loader.destroy();
    }

    /** Passes Universal Image Loader's callbacks on; a load that ends without a bitmap counts as failed. */
    private static final class ListenerBridge implements ImageLoadingListener {
        private final com.a.a.b.a.c listener;

        ListenerBridge(final com.a.a.b.a.c listener) {
            this.listener = listener;
        }

        @Override
        public void onLoadingStarted(final String imageUri, final View view) {
            listener.a();
        }

        @Override
        public void onLoadingFailed(final String imageUri, final View view, final FailReason failReason) {
            listener.b();
        }

        @Override
        public void onLoadingComplete(final String imageUri, final View view, final Bitmap loadedImage) {
            if (loadedImage == null) {
                listener.b();
            } else {
                listener.a(loadedImage);
            }
        }

        @Override
        public void onLoadingCancelled(final String imageUri, final View view) {
            listener.c();
        }
    }
}
