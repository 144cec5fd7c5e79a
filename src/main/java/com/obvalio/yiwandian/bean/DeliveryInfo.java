package com.obvalio.yiwandian.bean;

import java.io.Serializable;

/**
 * Serializable delivery record; contact, district and count have setters only, so their values are
 * write-only through this class.
 */
public final class DeliveryInfo
        extends BaseData
        implements Serializable {
    private String name;
    private String contact;
    private String address;
    private String city;
    private String district;
    private String detail;
    private int count;
    private int level;
    /**
     * Numeric fields default to 0 or 0.0 when not set.
     */
    private double weight;
    private double volume;

    public final String getName() {
        return this.name;
    }

    public final void setName(String paramString) {
        this.name = paramString;
    }

    public final void setContact(String paramString) {
        this.contact = paramString;
    }

    public final String getAddress() {
        return this.address;
    }

    public final void setAddress(String paramString) {
        this.address = paramString;
    }

    public final String getCity() {
        return this.city;
    }

    public final void setCity(String paramString) {
        this.city = paramString;
    }

    public final void setDistrict(String paramString) {
        this.district = paramString;
    }

    public final String getDetail() {
        return this.detail;
    }

    public final void setDetail(String paramString) {
        this.detail = paramString;
    }

    public final void setCount(int paramInt) {
        this.count = paramInt;
    }

    public final double getWeight() {
        return this.weight;
    }

    public final void setWeight(double paramDouble) {
        this.weight = paramDouble;
    }

    public final double getVolume() {
        return this.volume;
    }

    public final void setVolume(double paramDouble) {
        this.volume = paramDouble;
    }

    public final int getLevel() {
        return this.level;
    }

    public final void setLevel(int paramInt) {
        this.level = paramInt;
    }
}
