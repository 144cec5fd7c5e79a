// Stand-in for the Baidu Map SDK (com.baidu.mapapi.*): something drawn on the map (base of Marker).
package com.baidu.mapapi.map;

public abstract class Overlay {

    Overlay() {
    }
}
