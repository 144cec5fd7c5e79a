/*
 * Posted to ShareToWeibo's handler when the Weibo client lacks SDK share support. It shows a toast
 * on the application context and closes the ShareToWeibo screen, logging any exception instead of
 * throwing it.
 */
package com.obvalio.yiwandian.wxapi;

import android.util.Log;
import android.widget.Toast;

import com.obvalio.yiwandian.activity.App;

final class WeiboNotSupportedTask implements Runnable {
    final WeiboShareTask task;

    WeiboNotSupportedTask(WeiboShareTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        try {
            Toast.makeText(App.getInstance(), "当前微博版本不支持SDK分享", Toast.LENGTH_SHORT).show();
            task.weibo.finish();
        } catch (Exception e) {
            Log.e("ShareWindow.shareWeibo()", e.toString());
        }
    }
}
