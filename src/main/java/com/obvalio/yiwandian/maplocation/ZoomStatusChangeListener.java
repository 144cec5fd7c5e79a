/*
 * Keeps ZoomControlsView's buttons in step with the map by refreshing them on every status change
 * reported while the map moves, whether the buttons, gestures or code caused it.
 */
package com.obvalio.yiwandian.maplocation;

import com.baidu.mapapi.map.BaiduMap.OnMapStatusChangeListener;
import com.baidu.mapapi.map.MapStatus;

final class ZoomStatusChangeListener implements OnMapStatusChangeListener
{
    /** Owner zoom controls. */
    final ZoomControlsView zoomControls;

    /**
     * Constructor.
     * 
     * @param view Owner zoom controls view.
     */
    ZoomStatusChangeListener( final ZoomControlsView view )
    {
        zoomControls = view;
    }

    @Override
    public final void onMapStatusChange( final MapStatus status )
    {
        zoomControls.updateZoomButtons();
    }

    @Override
    public final void onMapStatusChangeFinish( final MapStatus status )
    {
        // do nothing
    }

    @Override
    public final void onMapStatusChangeStart( final MapStatus status )
    {
        // do nothing
    }
}
