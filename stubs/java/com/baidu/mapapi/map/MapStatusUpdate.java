// Stand-in for the Baidu Map SDK (com.baidu.mapapi.*): a change of zoom or centre, made by MapStatusUpdateFactory.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {

    private final Float zoom;
    private final LatLng target;

    MapStatusUpdate(final Float zoom, final LatLng target) {
        this.zoom = zoom;
        this.target = target;
    }

    /** The status after this change, with the zoom kept between min and max. */
    MapStatus applyTo(final MapStatus status, final float min, final float max) {
        final float newZoom = zoom == null ? status.zoom : Math.max(min, Math.min(max, zoom.floatValue()));
        return new MapStatus(newZoom, target == null ? status.target : target);
    }
}
