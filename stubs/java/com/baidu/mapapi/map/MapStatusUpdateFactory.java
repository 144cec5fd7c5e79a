// Stand-in for the Baidu Map SDK (com.baidu.mapapi.*): makes map status changes.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdateFactory {

    private MapStatusUpdateFactory() {
    }

    public static MapStatusUpdate zoomTo(final float zoom) {
        return new MapStatusUpdate(Float.valueOf(zoom), null);
    }

    public static MapStatusUpdate newLatLng(final LatLng centre) {
        return new MapStatusUpdate(null, centre);
    }
}
