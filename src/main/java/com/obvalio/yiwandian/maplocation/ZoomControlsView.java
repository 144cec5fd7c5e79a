/*
 * A pair of zoom-in and zoom-out buttons for a Baidu map. attachMap binds them to the map, reads
 * its zoom limits and registers ZoomStatusChangeListener, so any zoom change, including a pinch,
 * refreshes the buttons. Each tap moves the zoom by one level, and updateZoomButtons disables and
 * restyles a button once the zoom reaches that button's limit. attachMap has to run before any tap
 * or refresh, because both read baiduMap.
 */
package com.obvalio.yiwandian.maplocation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.obvalio.yiwandian.R;

/**
 * 地图缩放控制组件
 * 
 */
public class ZoomControlsView extends LinearLayout implements View.OnClickListener {

    /** Current zoom status. */
    private MapStatus mapStatus;
    /** Minimum zoom level. */
    private float minZoom;
    /** Maximum zoom level. */
    private float maxZoom;
    /** Zoom in button. */
    private Button zoomInButton;
    /** Zoom out button. */
    private Button zoomOutButton;
    /**
     * Null until attachMap; the update and click code both dereference it.
     */
    private BaiduMap baiduMap;
    /**
     * Refreshes the buttons on map status changes; it is registered in attachMap.
     */
    BaiduMap.OnMapStatusChangeListener zoomListener = new ZoomStatusChangeListener( this );

    public ZoomControlsView( Context context )
    {
        super( context );
        // Each constructor inflates and adds the same button layout, so the view works from code
        // or XML.
        initViews( context );
    }

    public ZoomControlsView( Context context, AttributeSet attrs )
    {
        super( context, attrs );
        initViews( context );
    }

    public ZoomControlsView( final Context context, final AttributeSet attrs, final int defStyle )
    {
        super( context, attrs, defStyle );
        initViews( context );
    }

    /**
     * Enable/Disable zoom buttons based on the current zoom level.
     */
    final void updateZoomButtons()
    {
        // Compares the live zoom with the limits. For example, when zoom equals maxZoom, zoom-in
        // is disabled; just below the limit, both buttons stay active.
        float zoom = baiduMap.getMapStatus().zoom;

        if ( zoom >= maxZoom )
        {
            // The pressed drawable is reused as the disabled look.
            zoomInButton.setBackgroundResource( R.drawable.zoomin_press );
            zoomInButton.setEnabled( false );
        }
        else
        {
            zoomInButton.setBackgroundResource( R.drawable.zoom_selector_in );
            zoomInButton.setEnabled( true );
        }
        if ( zoom <= minZoom )
        {
            zoomOutButton.setBackgroundResource( R.drawable.zoomout_press );
            zoomOutButton.setEnabled( false );
        }
        else
        {
            zoomOutButton.setBackgroundResource( R.drawable.zoom_selector_out );
            zoomOutButton.setEnabled( true );
        }

    }

    private void initViews( Context ctx )
    {
        // Inflated with no parent, so the root's XML layout params are dropped; it is then added
        // as this layout's only child.
        LinearLayout zoomControlView = (LinearLayout) LayoutInflater.from( ctx )
                .inflate( R.layout.view_zoom_controls_in_out, null );
        zoomInButton = (Button) zoomControlView.findViewById( R.id.btn_zoom_in );
        zoomOutButton = (Button) zoomControlView.findViewById( R.id.btn_zoom_out );

        zoomInButton.setOnClickListener( this );
        zoomOutButton.setOnClickListener( this );

        this.addView( zoomControlView );
    }

    /**
     * 绑定到指定的地图上
     * 
     * @param mapView the map view to control
     */
    public final void attachMap( MapView mapView )
    {
    	baiduMap = mapView.getMap();
    	baiduMap.setOnMapStatusChangeListener( zoomListener );
        maxZoom = baiduMap.getMaxZoomLevel();
        minZoom = baiduMap.getMinZoomLevel();
        updateZoomButtons();
    }

    @Override
    public void onClick( View v )
    {
        // Status is read fresh, so a step is relative to the current zoom: at 12, zoom-in asks for
        // 13 and zoom-out for 11.
        mapStatus = baiduMap.getMapStatus();
        switch ( v.getId() )
        {
            case R.id.btn_zoom_in:
                baiduMap.setMapStatus( MapStatusUpdateFactory.zoomTo( mapStatus.zoom + 1.0f ) );
                // The buttons are checked again right after the change, so a tap that reaches a
                // limit greys that button out.
                updateZoomButtons();
                break;
            case R.id.btn_zoom_out:
                baiduMap.setMapStatus( MapStatusUpdateFactory.zoomTo( mapStatus.zoom - 1.0f ) );
                updateZoomButtons();
                break;
        }
        // mapStatus is left holding the state after the change; nothing else in this class reads
        // it.
        mapStatus = baiduMap.getMapStatus();
    }

}
