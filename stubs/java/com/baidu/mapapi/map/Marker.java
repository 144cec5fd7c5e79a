// Stand-in for the Baidu Map SDK (com.baidu.mapapi.*): a marker on the map, with extra info.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {

    private LatLng position;
    final BitmapDescriptor icon;
    final int zIndex;
    private Bundle extraInfo;

    Marker(final LatLng position, final BitmapDescriptor icon, final int zIndex) {
        this.position = position;
        this.icon = icon;
        this.zIndex = zIndex;
    }

    public LatLng getPosition() {
        return position;
    }

    /**
     * Only stores it; the Baidu SDK also moves the marker shown on the map.
     */
    public void setPosition(final LatLng position) {
        this.position = position;
    }

    public void setExtraInfo(final Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
