// Stand-in for the Baidu Map SDK (com.baidu.mapapi.*): the map status (zoom level and centre).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatus {

    public final float zoom;
    public final LatLng target;

    MapStatus(final float zoom, final LatLng target) {
        this.zoom = zoom;
        this.target = target;
    }
}
