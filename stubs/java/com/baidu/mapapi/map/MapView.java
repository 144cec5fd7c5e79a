// Stand-in for the Baidu Map SDK (com.baidu.mapapi.*): the map view. A plain FrameLayout that holds
// its BaiduMap (markers, status, info window), shows the open info window's view on top, and reports a
// tap on itself as a map click.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap(this);

    public MapView(final Context context) {
        super(context);
        setOnClickListener(new MapTapListener());
    }

    public MapView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new MapTapListener());
    }

    /** The same map every time. */
    public BaiduMap getMap() {
        return map;
    }

    /** The stand-in draws no zoom controls of its own, so there is nothing to show or hide. */
    public void showZoomControls(final boolean show) {
    }

    /**
     * Empty here, unlike the SDK's MapView, which pauses and resumes its map.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    /** A tap on the map view is a map click at the map's centre (the stand-in draws no map to point at). */
    private final class MapTapListener implements View.OnClickListener {
        @Override
        public void onClick(final View v) {
            map.performMapClick(map.getMapStatus().target);
        }
    }
}
