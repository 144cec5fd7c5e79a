// Stand-in for the obfuscated Weibo SDK (com.sina.weibo.sdk.*): makes the share API object.
package com.sina.weibo.sdk.api.share;

import android.content.Context;

public final class p {

    private p() {
    }

    public static g a(final Context context, final String appKey) {
        return new g();
    }
}
