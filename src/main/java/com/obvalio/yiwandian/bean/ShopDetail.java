/*
 * Holds one shop's detail as plain fields and can be passed whole through Java serialization, for
 * example in an Intent extra. contactName, shopId and collectTimes can be set but not read back
 * here. No serialVersionUID is declared, so the default one follows the class shape and changing
 * the fields can make earlier serialized copies unreadable.
 */
package com.obvalio.yiwandian.bean;

import java.io.Serializable;

/**
 * Serializable shop detail; contactName, shopId and collectTimes have setters only, so their
 * values are write-only through this class.
 */
public final class ShopDetail
        extends BaseData
        implements Serializable {
    private String address;
    private String contactName;
    private String introduction;
    private String logoPath;
    private String shopId;
    private String shopName;
    /**
     * ints default to 0 and the coordinates to 0.0 until set, so an unset position reads as 0.0,
     * 0.0.
     */
    private int collectTimes;
    /**
     * Stored and returned as given; this class gives its values no meaning.
     */
    private int favoriteState;
    private double latitude;
    private double longitude;

    public final String getAddress() {
        return this.address;
    }

    public final void setAddress(String paramString) {
        this.address = paramString;
    }

    public final void setContactName(String paramString) {
        this.contactName = paramString;
    }

    public final String getIntroduction() {
        return this.introduction;
    }

    public final void setIntroduction(String paramString) {
        this.introduction = paramString;
    }

    public final String getLogoPath() {
        return this.logoPath;
    }

    public final void setLogoPath(String paramString) {
        this.logoPath = paramString;
    }

    public final void setShopId(String paramString) {
        this.shopId = paramString;
    }

    public final String getShopName() {
        return this.shopName;
    }

    public final void setShopName(String paramString) {
        this.shopName = paramString;
    }

    public final void setCollectTimes(int paramInt) {
        this.collectTimes = paramInt;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final void setLatitude(double paramDouble) {
        this.latitude = paramDouble;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final void setLongitude(double paramDouble) {
        this.longitude = paramDouble;
    }

    public final int getFavoriteState() {
        return this.favoriteState;
    }

    public final void setFavoriteState(int paramInt) {
        this.favoriteState = paramInt;
    }
}
