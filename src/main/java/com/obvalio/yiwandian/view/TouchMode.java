package com.obvalio.yiwandian.view;

/**
 * Touch states for image dragging and zoom.
 */
enum TouchMode {
    /**
     * No touch going on.
     */
    NONE,

    /**
     * Touch is currently dragging the image.
     */
    DRAG,

    /**
     * Touch is currently pinch-zooming the image.
     */
    ZOOM
}
