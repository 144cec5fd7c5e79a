/*
 * Wraps android.util.Log at debug, error and info levels; each call logs only while the public
 * static debugEnabled flag is true.
 */
package com.obvalio.yiwandian.util;

import android.util.Log;

/**
 * 描述：日志调试打印工具类
 */
public final class Logger {
    public static boolean debugEnabled = true;

    public static void logDebug(String TAG, Object msg) {
        if(debugEnabled) {
            // Appending "" turns a null msg into the text "null".
            Log.d(TAG,msg+"");
        }
    }

    public static void logError(String TAG, Object msg) {
        if(debugEnabled) {
            Log.e(TAG, msg + "");
        }
    }

    public static void logInfo(String TAG, Object msg) {
        if(debugEnabled) {
            Log.i(TAG, msg + "");
        }
    }
}
