package com.obvalio.yiwandian.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable product record; remark is write-only here, and images must hold serializable
 * elements or serializing this object fails.
 */
public final class ProductData
        extends BaseData
        implements Serializable {
    private String code;
    private String name;
    private String unit;
    private String remark;
    private String category;
    private double price;
    /**
     * Null until setImages is called.
     */
    private List images;

    public final String getCategory() {
        return this.category;
    }

    public final void setPrice(double paramDouble) {
        this.price = paramDouble;
    }

    public final void setCategory(String paramString) {
        this.category = paramString;
    }

    public final void setImages(List paramList) {
        this.images = paramList;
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

    public final String getUnit() {
        return this.unit;
    }

    public final void setUnit(String paramString) {
        this.unit = paramString;
    }

    public final double getPrice() {
        return this.price;
    }

    public final void setRemark(String paramString) {
        this.remark = paramString;
    }

    public final List getImages() {
        return this.images;
    }
}
