package com.obvalio.yiwandian.util;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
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
    private ImageLoader imageLoader;

    /** The image options. */
    DisplayImageOptions displayOptions;

    DisplayImageOptions highQualityOptions;

    /**
     * The path is relative to the external storage root, not an absolute path.
     */
    private final String cacheDirPath = "/yiwandian/img_cache/";
    private Context context;

    /**
     * Instantiates a new image manager.
     */
    private ImageManager() {
        imageLoader = ImageLoader.getInstance();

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

        final UnlimitedDiskCache diskCache = new UnlimitedDiskCache(cacheDir, null, new Md5FileNameGenerator());
        diskCache.setCompressFormat(Bitmap.CompressFormat.PNG);

        // Initialize ImageLoader with configuration.
        imageLoader.init(new ImageLoaderConfiguration.Builder(this.context).denyCacheImageMultipleSizesInMemory().memoryCache(
                new LruMemoryCache(maxMemory)).tasksProcessingOrder(QueueProcessingType.LIFO).diskCache(
                diskCache).defaultDisplayImageOptions(DisplayImageOptions.createSimple()).build());

        displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).bitmapConfig(Bitmap.Config.ARGB_8888).build();
        highQualityOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).bitmapConfig(Bitmap.Config.ARGB_4444).build();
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
    public void displayImage(String url, ImageView imageView, ImageLoadingListener listener) {
        imageLoader.displayImage(url, imageView, displayOptions, listener);
    }

    public void loadImage(String url, ImageLoadingListener listener) {
        imageLoader.loadImage(url, highQualityOptions, listener);
    }

    public void clearDiskCache() {
        imageLoader.clearDiskCache();
    }

    public void clearMemoryCache() {
        imageLoader.clearMemoryCache();
    }

    /**
     * Clean up and create a new instance
     */
    public void destroyAndReset() {
        // Replaces the instance without synchronization, so getInstance callers may briefly see
        // the old manager. The new constructor reconfigures the loader singleton returned by
        // ImageLoader.getInstance().
        imageLoader.destroy();
        instance = new ImageManager();
    }
}
