// Stand-in for the Baidu Map SDK (com.baidu.mapapi.*): an image for a marker or info window,
// from a drawable resource or from a view.
package com.baidu.mapapi.map;

import android.view.View;

public final class BitmapDescriptor {

    final int resourceId;
    final View view;

    BitmapDescriptor(final int resourceId, final View view) {
        this.resourceId = resourceId;
        this.view = view;
    }
}
