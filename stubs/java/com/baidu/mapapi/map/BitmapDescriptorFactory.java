// Stand-in for the Baidu Map SDK (com.baidu.mapapi.*): makes BitmapDescriptors.
package com.baidu.mapapi.map;

import android.view.View;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(final int resourceId) {
        return new BitmapDescriptor(resourceId, null);
    }

    /** The view itself is kept, so BaiduMap can show it as the info window. */
    public static BitmapDescriptor fromView(final View view) {
        return new BitmapDescriptor(0, view);
    }
}
