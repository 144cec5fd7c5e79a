package com.obvalio.yiwandian.util;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.ImageView;

import com.a.a.b.a.h;
import com.a.a.b.b_2;
import com.a.a.b.c_2;
import com.obvalio.yiwandian.activity.App;

import java.io.File;

/**
 * The Class ImageManager.
 * 
 */
public final class ImageManager {

    /** The instance. */
    private static ImageManager instance;

    /** The image loader. */
    private com.a.a.b.e imageLoader;

    /** The image options. */
    b_2 displayOptions;

    b_2 highQualityOptions;

    /**
     * The path is relative to the external storage root, not an absolute path.
     */
    private final String cacheDirPath = "/yiwandian/img_cache/";
    private Context context;

    /**
     * Instantiates a new image manager.
     */
    private ImageManager() {
        imageLoader = com.a.a.b.e.a();

        // Needs App.getInstance() to be ready, so the first getInstance call must come after the
        // application object exists.
        this.context = App.getInstance().getApplicationContext();

        // prefer external storage for the cache, fall back to the app cache dir
        File cacheDir = null;
        final String storageState = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(storageState)) {
            cacheDir = new File(Environment.getExternalStorageDirectory(), cacheDirPath);
        }
        // Falls back to the app's internal cache dir when external storage is not mounted or the
        // directory cannot be created.
        if (cacheDir == null || (!cacheDir.exists() && !cacheDir.mkdirs())) {
            cacheDir = this.context.getCacheDir();
        }

        // setting the memory cache size to 1/4 of the memory class
        final ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        // getMemoryClass is in megabytes; for example, a 64 MB class gives 64 * 1024 * 1024 / 4 =
        // 16777216 bytes.
        final int maxMemory = (am.getMemoryClass() * 1024 * 1024 / 4);

        // Initialize ImageLoader with configuration.
        imageLoader.a(new com.a.a.b.h(this.context).a().b().a(
                new com.a.a.a.b.a.b(maxMemory)).a(maxMemory).c().a(h.LIFO).a(Bitmap.CompressFormat.PNG).a(
                new com.a.a.a.a.a.a_2(cacheDir)).a(new com.a.a.a.a.b.b()).a(b_2.t()).d());

        displayOptions = new c_2().b().c().a().a(com.a.a.b.a.d.EXACTLY_STRETCHED).a(Bitmap.Config.ARGB_8888).d();
        highQualityOptions = new c_2().b().c().a().a(com.a.a.b.a.d.EXACTLY_STRETCHED).a(Bitmap.Config.ARGB_4444).d();
    }

    /**
     * Gets the single instance of ImageManager.
     * 
     * @return single instance of ImageManager
     */
    public static synchronized ImageManager getInstance() {
        // Lazily created under the class lock, so concurrent first calls build only one manager.
        if (instance == null) {
            instance = new ImageManager();
        }
        return instance;
    }

    /**
     * Display image.
     * 
     * @param url
     *            the url
     * @param imageView
     *            the image view
     * @param listener
     *            the listener
     */
    public void displayImage(String url, ImageView imageView, com.a.a.b.a.c listener) {
        imageLoader.a(url, imageView, displayOptions, listener);
    }

    public void loadImage(String url, com.a.a.b.a.c listener) {
        imageLoader.a(url, highQualityOptions, listener);
    }

    public void pauseLoading() {
        imageLoader.c();
    }

    public void resumeLoading() {
        imageLoader.b();
    }

    /**
     * Clean up and create a new instance
     */
    public void destroyAndReset() {
        // Replaces the instance without synchronization, so getInstance callers may briefly see
        // the old manager. The new constructor reconfigures the loader singleton returned by
        // com.a.a.b.e.a().
        imageLoader.d();
        instance = new ImageManager();
    }
}
