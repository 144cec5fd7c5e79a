/*
 * Static helpers for toasts, network state, price and date text, screen and status bar sizes,
 * package version, the storage folder, logging and bitmap bytes. Most read only their arguments;
 * the network check and the no-argument status bar height use the App instance instead. Date
 * helpers make a new SimpleDateFormat on each call, so no formatter is shared between threads.
 */
package com.obvalio.yiwandian.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import com.obvalio.yiwandian.activity.App;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 描述：通用工具类（提示、网络、格式化、屏幕、版本等）
 */
public final class AppUtils {

    private static final String TAG = "yiwandian";
    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 显示短提示
     */
    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 判断网络是否可用
     */
    public static boolean isNetworkAvailable() {
        // Before the App instance exists there is no Context to ask, so it reports no network.
        if (App.getInstance() == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) App.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // getActiveNetworkInfo returns null when there is no active network, hence the null check.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 价格保留两位小数
     */
    public static String formatPrice(double price) {
        // DecimalFormat rounds half-even: 3.456 gives "3.46", 5 gives "5.00". It uses the default
        // locale's symbols, so some locales show a comma.
        return new DecimalFormat("0.00").format(price);
    }

    /**
     * 截取字符串前length位，length不在范围内时返回原串
     */
    public static String truncate(String text, int length) {
        // truncate("abcdef", 3) gives "abc"; a length of 10 or -1 returns "abcdef" unchanged, and
        // null stays null.
        if (text == null || length < 0 || length > text.length()) {
            return text;
        }
        return text.substring(0, length);
    }

    /**
     * 日期字符串（yyyy-MM-dd HH:mm:ss 或毫秒数）按pattern重新格式化，无法解析时返回原串
     */
    public static String formatDate(String date, String pattern) {
        if (date == null) {
            // null gives "" here, unlike truncate, which returns null.
            return "";
        }
        try {
            // A digits-only string is taken as epoch milliseconds; trim lets surrounding spaces
            // pass.
            return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(date.trim())));
        } catch (NumberFormatException e) {
            // 不是毫秒数，按日期字符串解析
        }
        try {
            // Parse or format failures, including a bad pattern, return the input unchanged.
            return new SimpleDateFormat(pattern).format(new SimpleDateFormat(TIME_PATTERN).parse(date));
        } catch (Exception e) {
            return date;
        }
    }

    /**
     * yyyy-MM-dd HH:mm:ss 转毫秒，解析失败返回0
     */
    public static long parseTimeMillis(String time) {
        try {
            // A null or unparsable time is caught, logged and turned into 0, so callers cannot
            // tell failure from the epoch.
            return new SimpleDateFormat(TIME_PATTERN).parse(time).getTime();
        } catch (Exception e) {
            Logger.logError(TAG, "时间解析失败:" + time);
            return 0;
        }
    }

    /**
     * 结束时间与开始时间之差（毫秒），不小于0
     */
    public static long durationMillis(long endTime, long startTime) {
        // An end before the start clamps to zero: end 5000 and start 8000 give 0 instead of -3000.
        return Math.max(0, endTime - startTime);
    }

    /**
     * 当前时间文字，用于“最后更新”
     */
    public static String getCurrentTime() {
        return new SimpleDateFormat(TIME_PATTERN).format(new Date());
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 状态栏高度（像素）
     */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the resource is missing, which gives a height of 0.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    public static int getStatusBarHeight() {
        // Needs the App instance; unlike isNetworkAvailable there is no null check.
        return getStatusBarHeight(App.getInstance());
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // If the package info cannot be read, the version code is 0 and the name "".
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            Logger.logError(TAG, "获取版本信息失败");
            return null;
        }
    }

    /**
     * 应用在SD卡上的根目录
     */
    public static String getBasePath() {
        // The return value of mkdirs is not checked, so the path comes back even if the folder
        // could not be made.
        File dir = new File(Environment.getExternalStorageDirectory(), "yiwandian");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static void printLog(String msg) {
        Logger.logDebug(TAG, msg);
    }

    /**
     * 大图需按GPU纹理上限（4096）缩放：硬件加速（4.0起默认开启）时为true
     */
    public static boolean shouldScaleBitmap() {
        // ICE_CREAM_SANDWICH is API level 14.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    public static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality argument; a null bitmap throws here.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        return output.toByteArray();
    }
}
