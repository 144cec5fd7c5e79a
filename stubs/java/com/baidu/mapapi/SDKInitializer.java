// Stand-in for the Baidu Map SDK (com.baidu.mapapi.*): SDK start-up. The stand-in map needs no set-up.
package com.baidu.mapapi;

import android.content.Context;

public final class SDKInitializer {

    private SDKInitializer() {
    }

    public static void initialize(final Context context) {
    }
}
