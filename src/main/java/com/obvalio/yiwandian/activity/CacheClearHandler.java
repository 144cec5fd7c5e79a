/*
 * Handles the message App posts on first launch: code 0 clears the image manager's disk cache, and
 * any other code is ignored.
 */
package com.obvalio.yiwandian.activity;

import android.os.Handler;
import android.os.Message;

import com.obvalio.yiwandian.util.ImageManager;
import com.obvalio.yiwandian.util.Logger;

final class CacheClearHandler extends Handler {

    final App app;

    CacheClearHandler(App app) {
        // super() binds this handler to the looper of the thread that constructs it, which is the
        // main thread when App.onCreate builds it.
        super();
        this.app = app;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 0: // 首次进入清除Sd卡缓存
                Logger.logDebug("yiwandian", "首次进入清除Sd卡缓存=========");
                ImageManager.getInstance().clearDiskCache();
                break;
            default: {
                break;
            }
        }
    }
}
