package com.obvalio.yiwandian.bean;

import java.io.Serializable;

/**
 * Serializable goods record; no serialVersionUID is declared, so changing fields changes the
 * computed one and older serialized copies no longer deserialize.
 */
public final class GoodsInfo
        implements Serializable {
    private String title;
    private String code;
    private String name;
    private String type;
    /**
     * Price and weight are doubles defaulting to 0.0; quantity is an int defaulting to 0, unlike
     * GoodsDetailData whose qty starts at 1.
     */
    private double price;
    private double weight;
    private String unit;
    private String brand;
    private String model;
    private String barcode;
    private int quantity;

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String paramString) {
        this.title = paramString;
    }

    public final String getCode() {
        return this.code;
    }

    public final void setCode(String paramString) {
        this.code = paramString;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String paramString) {
        this.name = paramString;
    }

    public final String getType() {
        return this.type;
    }

    public final void setType(String paramString) {
        this.type = paramString;
    }

    public final double getPrice() {
        return this.price;
    }

    public final void setPrice(double paramDouble) {
        this.price = paramDouble;
    }

    public final int getQuantity() {
        return this.quantity;
    }

    public final void setQuantity(int paramInt) {
        this.quantity = paramInt;
    }

    public final double getWeight() {
        return this.weight;
    }

    public final void setWeight(double paramDouble) {
        this.weight = paramDouble;
    }

    public final String getUnit() {
        return this.unit;
    }

    public final void setUnit(String paramString) {
        this.unit = paramString;
    }

    public final String getBrand() {
        return this.brand;
    }

    public final void setBrand(String paramString) {
        this.brand = paramString;
    }

    public final String getModel() {
        return this.model;
    }

    public final void setModel(String paramString) {
        this.model = paramString;
    }

    public final String getBarcode() {
        return this.barcode;
    }

    public final void setBarcode(String paramString) {
        this.barcode = paramString;
    }
}
