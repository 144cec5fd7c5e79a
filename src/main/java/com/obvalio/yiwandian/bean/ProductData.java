/*
 * Carries one product's id, name, model, price, source type and images through Java serialization.
 * There is no declared constructor, so fields start null or 0.0 until their setters run. BaseData
 * does not implement Serializable, so resultCode and resultMessage are not serialized and come
 * back as 0 and null after deserialization.
 */
package com.obvalio.yiwandian.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable product record; shopId is write-only here, and images must hold serializable
 * elements or serializing this object fails.
 */
public final class ProductData
        extends BaseData
        implements Serializable {
    private String fromType;
    private String goodsId;
    private String goodsName;
    private String shopId;
    private String model;
    private double price;
    /**
     * A raw List whose element type nothing here fixes. getImages returns this same reference, so
     * changes made through it show up in this object.
     */
    private List images;

    public final String getModel() {
        return this.model;
    }

    public final void setPrice(double paramDouble) {
        this.price = paramDouble;
    }

    public final void setModel(String paramString) {
        this.model = paramString;
    }

    public final void setImages(List paramList) {
        this.images = paramList;
    }

    public final String getFromType() {
        return this.fromType;
    }

    public final void setFromType(String paramString) {
        this.fromType = paramString;
    }

    public final String getGoodsId() {
        return this.goodsId;
    }

    public final void setGoodsId(String paramString) {
        this.goodsId = paramString;
    }

    public final String getGoodsName() {
        return this.goodsName;
    }

    public final void setGoodsName(String paramString) {
        this.goodsName = paramString;
    }

    public final double getPrice() {
        return this.price;
    }

    public final void setShopId(String paramString) {
        this.shopId = paramString;
    }

    public final List getImages() {
        return this.images;
    }
}
