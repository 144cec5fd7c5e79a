// Stand-in for the obfuscated WeChat open SDK (com.tencent.mm.sdk.openapi.*): makes the API object.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public final class n {

    private n() {
    }

    public static e a(final Context context, final String appId) {
        return new e(context);
    }

    public static e b(final Context context, final String appId) {
        return new e(context);
    }
}
