/*
 * Holds one goods item with its prices, quantity, seller and display data, and passes it between
 * components as a Parcelable. OrderQueryTask builds one for each entry of an order's goods list.
 * It fills only id, name, image path, quantity, sale price and source type, so the remaining
 * fields keep their defaults. writeToParcel writes fourteen scalar values in a fixed order, and
 * the CREATOR must read them back identically.
 */
package com.obvalio.yiwandian.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GoodsDetailData
        extends BaseData
        implements Parcelable {
    /**
     * Must read the fourteen values back in writeToParcel's order and types: strings, with two
     * doubles after imagePath and an int after model. Any mismatch misplaces every later field.
     */
    public static final Parcelable.Creator<GoodsDetailData> CREATOR = new GoodsDetailDataCreator();
    private String goodsId;
    private String goodsName;
    private String imagePath;
    /**
     * OrderQueryTask fills only salePrice, from unit_price, so marketPrice stays 0.0 for goods
     * built there.
     */
    private double marketPrice;
    private double salePrice;
    private String description;
    private String onsaleId;
    private String onsaleType;
    private String detail;
    private String model;
    private String companyName;
    private String companyId;
    private String fromType;
    /**
     * Starts at 1, so an item made with the no-argument constructor counts as one unit;
     * OrderQueryTask overwrites it only when the JSON has a qty key.
     */
    private int qty = 1;
    private List specList;
    private List images;
    /**
     * Selection flag that defaults to false; it is read through getSelected, not an is-prefixed
     * getter.
     */
    private boolean selected;

    /**
     * Leaves strings and lists null, prices at 0.0 and selected false, while qty stays 1.
     */
    public GoodsDetailData() {
    }

    /**
     * Takes the fourteen scalar values in the same order writeToParcel writes them, so a creator
     * can pass its reads straight through; specList, images and selected are not set here.
     */
    public GoodsDetailData(String goodsId, String goodsName, String imagePath, double marketPrice, double salePrice, String description, String onsaleId, String onsaleType, String detail, String model, int qty, String companyName, String companyId, String fromType) {
        this.goodsId = goodsId;
        this.goodsName = goodsName;
        this.imagePath = imagePath;
        this.marketPrice = marketPrice;
        this.salePrice = salePrice;
        this.description = description;
        this.onsaleId = onsaleId;
        this.onsaleType = onsaleType;
        this.detail = detail;
        this.model = model;
        this.qty = qty;
        this.companyName = companyName;
        this.companyId = companyId;
        this.fromType = fromType;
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

    /**
     * OrderQueryTask, the cart and the favourites store the item's image path here.
     */
    public final String getImagePath() {
        return this.imagePath;
    }

    public final void setImagePath(String paramString) {
        this.imagePath = paramString;
    }

    public final void setSelected(boolean paramBoolean) {
        this.selected = paramBoolean;
    }

    public final int getQty() {
        return this.qty;
    }

    public final void setQty(int paramInt) {
        this.qty = paramInt;
    }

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

    public final String getOnsaleId() {
        return this.onsaleId;
    }

    public final void setOnsaleId(String paramString) {
        this.onsaleId = paramString;
    }

    public final String getOnsaleType() {
        return this.onsaleType;
    }

    public final void setOnsaleType(String paramString) {
        this.onsaleType = paramString;
    }

    public final String getDetail() {
        return this.detail;
    }

    public final void setDetail(String paramString) {
        this.detail = paramString;
    }

    public final String getCompanyName() {
        return this.companyName;
    }

    public final void setCompanyName(String paramString) {
        this.companyName = paramString;
    }

    public final boolean getSelected() {
        return this.selected;
    }

    public final String getCompanyId() {
        return this.companyId;
    }

    public final void setCompanyId(String paramString) {
        this.companyId = paramString;
    }

    public final String getModel() {
        return this.model;
    }

    public final void setModel(String paramString) {
        this.model = paramString;
    }

    public final List getSpecList() {
        return this.specList;
    }

    public final void setSpecList(List paramList) {
        this.specList = paramList;
    }

    public final List getImages() {
        return this.images;
    }

    public final void setImages(List paramList) {
        this.images = paramList;
    }

    /**
     * Returns 0 because nothing written holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * selected, specList and images are not written, so after a parcel round trip selected is
     * false and both lists are null.
     */
    @Override
    public void writeToParcel(Parcel paramParcel, int paramInt) {
        paramParcel.writeString(this.goodsId);
        paramParcel.writeString(this.goodsName);
        paramParcel.writeString(this.imagePath);
        // The two prices sit right after imagePath as doubles, so the reader must call readDouble
        // at exactly these two positions.
        paramParcel.writeDouble(this.marketPrice);
        paramParcel.writeDouble(this.salePrice);
        paramParcel.writeString(this.description);
        paramParcel.writeString(this.onsaleId);
        paramParcel.writeString(this.onsaleType);
        paramParcel.writeString(this.detail);
        paramParcel.writeString(this.model);
        // qty sits between model and companyName in the stream; moving it requires the same move in
        // the creator.
        paramParcel.writeInt(this.qty);
        paramParcel.writeString(this.companyName);
        paramParcel.writeString(this.companyId);
        // fromType is the last value in the stream; a field added later goes after this write,
        // with its read added last in the creator.
        paramParcel.writeString(this.fromType);
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(String paramString) {
        this.description = paramString;
    }

    public final String getFromType() {
        return this.fromType;
    }

    public final void setFromType(String fromType) {
        this.fromType = fromType;
    }
}
