/*
 * Holds one goods item for the home page lists as plain fields with getters and setters that store
 * and return values unchanged. The string fields stay null until set, so callers showing them
 * should expect null.
 */
package com.obvalio.yiwandian.bean;

/**
 * Goods of the home page lists (new goods, sales ranking).
 */
public final class HomeGoodsData {
    private String goodsId;
    private String goodsName;
    private String imagePath;
    private String model;
    /**
     * marketPrice and salePrice default to 0.0 and saleCount to 0 when unset.
     */
    private double marketPrice;
    /**
     * Nothing ties salePrice to marketPrice; either may be set alone, and a sale price above the
     * market price is accepted.
     */
    private double salePrice;
    private String description;
    /**
     * Stored as given; negatives are not rejected.
     */
    private int saleCount;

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

    public final String getModel() {
        return this.model;
    }

    public final void setModel(String paramString) {
        this.model = paramString;
    }

    /**
     * A double holds prices in binary, so show it formatted: AppUtils.formatPrice(19.9) gives
     * "19.90".
     */
    public final double getMarketPrice() {
        return this.marketPrice;
    }

    public final void setMarketPrice(double paramDouble) {
        this.marketPrice = paramDouble;
    }

    public final double getSalePrice() {
        return this.salePrice;
    }

    public final void setSalePrice(double paramDouble) {
        this.salePrice = paramDouble;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(String paramString) {
        this.description = paramString;
    }

    public final int getSaleCount() {
        return this.saleCount;
    }

    public final void setSaleCount(int paramInt) {
        this.saleCount = paramInt;
    }
}
