// Stand-in for the Baidu Location SDK (com.baidu.location.*): a location fix (coordinates, city, address).
package com.baidu.location;

public final class BDLocation {

    private final double latitude;
    private final double longitude;
    private final String city;
    private final String addrStr;

    /** city and addrStr are null when the address was not asked for. */
    public BDLocation(final double latitude, final double longitude, final String city, final String addrStr) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.addrStr = addrStr;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
