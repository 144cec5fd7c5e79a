/*
 * Plain Handler that keeps a reference to its ShareToWeibo and adds no message handling.
 */
package com.obvalio.yiwandian.wxapi;

import android.os.Handler;

final class ShareToWeiboHandler extends Handler {
    final ShareToWeibo weibo;

    ShareToWeiboHandler(ShareToWeibo weibo) {
        this.weibo = weibo;
    }
}
