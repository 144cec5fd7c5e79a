// Stand-in for the Baidu Map SDK (com.baidu.mapapi.*): the description of an overlay (base of MarkerOptions).
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    OverlayOptions() {
    }

    /** Makes the overlay that BaiduMap.addOverlay puts on the map. */
    abstract Overlay create();
}
