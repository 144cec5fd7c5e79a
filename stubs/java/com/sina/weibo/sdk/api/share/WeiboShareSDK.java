// Stand-in for the Weibo SDK (com.sina.weibo.sdk.*): makes the share API object.
package com.sina.weibo.sdk.api.share;

import android.content.Context;

public final class WeiboShareSDK {

    private WeiboShareSDK() {
    }

    public static IWeiboShareAPI createWeiboAPI(final Context context, final String appKey) {
        // appKey is ignored here.
        return new WeiboShareAPIImpl();
    }
}
