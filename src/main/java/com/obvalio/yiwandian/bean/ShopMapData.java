package com.obvalio.yiwandian.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Shops for the map: either a city's centre with its list of shops, or one shop with its id, name
 * and position.
 */
public final class ShopMapData
        extends BaseData
        implements Serializable {
    private String shopId;
    private String shopName;
    /**
     * This is the shop's position. It is 0.0 until set, so an unset shop sits at latitude 0,
     * longitude 0.
     */
    private double latitude;
    private double longitude;
    /**
     * This is the city centre, kept apart from the single shop's latitude and longitude. Both
     * pairs default to 0.0.
     */
    private double cityLatitude;
    private double cityLongitude;
    /**
     * Null until setShops is called; its elements must be serializable for this object to
     * serialize.
     */
    private List shops;

    /**
     * Returns null until setShops runs. It returns the same list object that was passed in, so the
     * caller's later changes show here.
     */
    public final List getShops() {
        return this.shops;
    }

    public final void setCityLatitude(double paramDouble) {
        this.cityLatitude = paramDouble;
    }

    public final void setShopId(String paramString) {
        this.shopId = paramString;
    }

    public final void setShops(List paramList) {
        this.shops = paramList;
    }

    public final double getCityLatitude() {
        return this.cityLatitude;
    }

    public final void setCityLongitude(double paramDouble) {
        this.cityLongitude = paramDouble;
    }

    public final void setShopName(String paramString) {
        this.shopName = paramString;
    }

    public final double getCityLongitude() {
        return this.cityLongitude;
    }

    public final void setLatitude(double paramDouble) {
        this.latitude = paramDouble;
    }

    public final String getShopId() {
        return this.shopId;
    }

    public final void setLongitude(double paramDouble) {
        this.longitude = paramDouble;
    }

    public final String getShopName() {
        return this.shopName;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }
}
