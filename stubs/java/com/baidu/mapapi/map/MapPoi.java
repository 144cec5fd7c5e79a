// Stand-in for the Baidu Map SDK (com.baidu.mapapi.*): a point of interest tapped on the map
// (only a parameter type of BaiduMap.OnMapClickListener.onMapPoiClick).
package com.baidu.mapapi.map;

public final class MapPoi {

    MapPoi() {
    }
}
