// Stand-in for the Baidu Map SDK (com.baidu.mapapi.*): the map held by a MapView. It keeps the
// overlays (markers), the map status (centre, zoom between the min and max levels) and the open info
// window, and calls the registered listeners: status change on every status update, and marker click,
// map click and info window click when asked through performMarkerClick / performMapClick /
// performInfoWindowClick (or a tap on the info window's view).
package com.baidu.mapapi.map;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {

    private static final float MAX_ZOOM = 21.0f;
    private static final float MIN_ZOOM = 3.0f;

    private final MapView mapView;
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private MapStatus status = new MapStatus(12.0f, new LatLng(39.915, 116.404));
    private InfoWindow infoWindow;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private OnMapStatusChangeListener statusChangeListener;

    BaiduMap(final MapView mapView) {
        this.mapView = mapView;
    }

    /** The stand-in draws no buildings. */
    public void setBuildingsEnabled(final boolean enabled) {
    }

    /** The stand-in draws no location layer of its own (the app adds its own marker). */
    public void setMyLocationEnabled(final boolean enabled) {
    }

    public void setMapStatus(final MapStatusUpdate update) {
        final MapStatus next = update.applyTo(status, MIN_ZOOM, MAX_ZOOM);
        if (statusChangeListener != null) {
            statusChangeListener.onMapStatusChangeStart(status);
        }
        status = next;
        if (statusChangeListener != null) {
            statusChangeListener.onMapStatusChange(status);
            statusChangeListener.onMapStatusChangeFinish(status);
        }
    }

    /** The stand-in does not animate: the status changes at once. */
    public void animateMapStatus(final MapStatusUpdate update) {
        setMapStatus(update);
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    public float getMinZoomLevel() {
        return MIN_ZOOM;
    }

    public Overlay addOverlay(final OverlayOptions options) {
        final Overlay overlay = options.create();
        overlays.add(overlay);
        return overlay;
    }

    /** Removes all overlays and the info window. */
    public void clear() {
        overlays.clear();
        hideInfoWindow();
    }

    /** Shows the window (replacing the open one); a view given through BitmapDescriptorFactory.fromView is shown on the map view. */
    public void showInfoWindow(final InfoWindow window) {
        hideInfoWindow();
        infoWindow = window;
        final View view = window.bitmap.view;
        if (view != null) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    performInfoWindowClick();
                }
            });
            mapView.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    public void hideInfoWindow() {
        if (infoWindow != null && infoWindow.bitmap.view != null) {
            mapView.removeView(infoWindow.bitmap.view);
        }
        infoWindow = null;
    }

    public void setOnMarkerClickListener(final OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(final OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMapStatusChangeListener(final OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    /** The overlays now on the map, in the order they were added. */
    public List<Overlay> getOverlays() {
        return Collections.unmodifiableList(new ArrayList<Overlay>(overlays));
    }

    /** The open info window, or null. */
    public InfoWindow getInfoWindow() {
        return infoWindow;
    }

    /** A tap on the marker: calls the marker click listener; false if there is none. */
    public boolean performMarkerClick(final Marker marker) {
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }

    /** A tap on the map at point: calls the map click listener. */
    public void performMapClick(final LatLng point) {
        if (mapClickListener != null) {
            mapClickListener.onMapClick(point);
        }
    }

    /** A tap on the open info window: calls its listener. */
    public void performInfoWindowClick() {
        if (infoWindow != null && infoWindow.listener != null) {
            infoWindow.listener.onInfoWindowClick();
        }
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }
}
