// Stand-in for the WeChat open SDK (com.tencent.mm.sdk.openapi.*): makes the API object.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(final Context context, final String appId) {
        // appId is ignored here.
        return new WXApiImplV10(context);
    }
}
