/*
 * Serializable summary of one goods listing, holding end time, prices, sales count, model, shop
 * and source fields. The class declares no constructor, so every field is set through a setter.
 * All of its fields are Strings, doubles or an int, so Java serialization can write the whole
 * object without extra handling.
 */
package com.obvalio.yiwandian.bean;

import java.io.Serializable;

public final class GoodsInfo
        implements Serializable {
    /**
     * Kept as text; nothing here parses it, so its format is whatever the caller of setEndTime
     * supplies.
     */
    private String endTime;
    private String goodsId;
    private String goodsName;
    private String imagePath;
    /**
     * marketPrice and salePrice are doubles defaulting to 0.0; saleCount is an int defaulting to 0, unlike
     * GoodsDetailData whose qty starts at 1.
     */
    private double marketPrice;
    private double salePrice;
    private String model;
    /**
     * The seller is named shopName and shopId here, while GoodsDetailData and ShopGoodsData use
     * companyName and companyId. Code that copies values between these beans must map the names by
     * hand.
     */
    private String shopName;
    private String shopId;
    private String fromType;
    private int saleCount;

    public final String getEndTime() {
        return this.endTime;
    }

    public final void setEndTime(String paramString) {
        this.endTime = paramString;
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

    public final String getImagePath() {
        return this.imagePath;
    }

    public final void setImagePath(String paramString) {
        this.imagePath = paramString;
    }

    public final double getMarketPrice() {
        return this.marketPrice;
    }

    public final void setMarketPrice(double paramDouble) {
        this.marketPrice = paramDouble;
    }

    public final int getSaleCount() {
        return this.saleCount;
    }

    public final void setSaleCount(int paramInt) {
        this.saleCount = paramInt;
    }

    public final double getSalePrice() {
        return this.salePrice;
    }

    public final void setSalePrice(double paramDouble) {
        this.salePrice = paramDouble;
    }

    public final String getModel() {
        return this.model;
    }

    public final void setModel(String paramString) {
        this.model = paramString;
    }

    public final String getShopName() {
        return this.shopName;
    }

    public final void setShopName(String paramString) {
        this.shopName = paramString;
    }

    public final String getShopId() {
        return this.shopId;
    }

    public final void setShopId(String paramString) {
        this.shopId = paramString;
    }

    public final String getFromType() {
        return this.fromType;
    }

    public final void setFromType(String paramString) {
        this.fromType = paramString;
    }
}
