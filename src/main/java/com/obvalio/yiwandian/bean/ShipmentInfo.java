package com.obvalio.yiwandian.bean;

/**
 * Shipment request data.
 */
public final class ShipmentInfo {
    private String name;
    private String phone;
    private String address;
    private String express;
    /**
     * Weight and volume default to 0.0 and quantity to 0 when unset.
     */
    private double weight;
    private double volume;
    private String remark;
    private int quantity;

    public final String getName() {
        return this.name;
    }

    public final void setName(String paramString) {
        this.name = paramString;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final void setPhone(String paramString) {
        this.phone = paramString;
    }

    public final String getAddress() {
        return this.address;
    }

    public final void setAddress(String paramString) {
        this.address = paramString;
    }

    public final String getExpress() {
        return this.express;
    }

    public final void setExpress(String paramString) {
        this.express = paramString;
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

    public final String getRemark() {
        return this.remark;
    }

    public final void setRemark(String paramString) {
        this.remark = paramString;
    }

    public final int getQuantity() {
        return this.quantity;
    }

    public final void setQuantity(int paramInt) {
        this.quantity = paramInt;
    }
}
