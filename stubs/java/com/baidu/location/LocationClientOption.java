// Stand-in for the Baidu Location SDK (com.baidu.location.*): the options of a LocationClient.
// The stand-in client reads only whether the address is wanted (setIsNeedAddress(true) or setAddrType("all")).
package com.baidu.location;

public final class LocationClientOption {

    boolean needAddress = false;

    public LocationClientOption() {
    }

    /** Coordinate system, e.g. "gcj02", "bd09ll"; the stand-in's fix is the one set up for it. */
    public void setCoorType(final String coorType) {
    }

    /** Fix interval in ms; the stand-in gives one fix per start. */
    public void setScanSpan(final int scanSpan) {
    }

    public void setIsNeedAddress(final boolean need) {
        needAddress = need;
    }

    public void setLocationMode(final LocationMode mode) {
    }

    public void setOpenGps(final boolean open) {
    }

    /** "all" asks for the address. */
    public void setAddrType(final String addrType) {
        needAddress = "all".equals(addrType);
    }

    public enum LocationMode {
        Hight_Accuracy
    }
}
