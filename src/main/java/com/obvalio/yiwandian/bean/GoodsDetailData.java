package com.obvalio.yiwandian.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Parcelable line item of an order or listing; qty starts at 1 when not set.
 */
public class GoodsDetailData
        extends BaseData
        implements Parcelable {
    /**
     * Must read fields in exactly the sequence writeToParcel writes them: strings, two doubles,
     * strings, qty as an int, then three strings.
     */
    public static final Parcelable.Creator<GoodsDetailData> CREATOR = new GoodsDetailDataCreator();
    private String goodsId;
    private String goodsName;
    private String code;
    private double price;
    private double unitPrice;
    private String imagePath;
    private String unit;
    private String spec;
    private String brand;
    private String remark;
    private String warehouse;
    private String batchNo;
    private String fromType;
    /**
     * Defaults to 1 so an item parsed without a quantity still counts once.
     */
    private int qty = 1;
    private List attachments;
    private List skuList;
    private boolean selected;

    public GoodsDetailData() {
    }

    public GoodsDetailData(String goodsId, String goodsName, String code, double price, double unitPrice, String imagePath, String unit, String spec, String brand, String remark, int qty, String warehouse, String batchNo, String fromType) {
        this.goodsId = goodsId;
        this.goodsName = goodsName;
        this.code = code;
        this.price = price;
        this.unitPrice = unitPrice;
        this.imagePath = imagePath;
        this.unit = unit;
        this.spec = spec;
        this.brand = brand;
        this.remark = remark;
        this.qty = qty;
        this.warehouse = warehouse;
        this.batchNo = batchNo;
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
     * OrderQueryTask stores the item's image path here, not in imagePath.
     */
    public final String getCode() {
        return this.code;
    }

    public final void setCode(String paramString) {
        this.code = paramString;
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

    public final double getPrice() {
        return this.price;
    }

    public final void setPrice(double paramDouble) {
        this.price = paramDouble;
    }

    public final double getUnitPrice() {
        return this.unitPrice;
    }

    public final void setUnitPrice(double paramDouble) {
        this.unitPrice = paramDouble;
    }

    public final String getUnit() {
        return this.unit;
    }

    public final void setUnit(String paramString) {
        this.unit = paramString;
    }

    public final String getSpec() {
        return this.spec;
    }

    public final void setSpec(String paramString) {
        this.spec = paramString;
    }

    public final String getBrand() {
        return this.brand;
    }

    public final void setBrand(String paramString) {
        this.brand = paramString;
    }

    public final String getWarehouse() {
        return this.warehouse;
    }

    public final void setWarehouse(String paramString) {
        this.warehouse = paramString;
    }

    public final boolean getSelected() {
        return this.selected;
    }

    public final String getBatchNo() {
        return this.batchNo;
    }

    public final void setBatchNo(String paramString) {
        this.batchNo = paramString;
    }

    public final String getRemark() {
        return this.remark;
    }

    public final void setRemark(String paramString) {
        this.remark = paramString;
    }

    public final List getAttachments() {
        return this.attachments;
    }

    public final void setAttachments(List paramList) {
        this.attachments = paramList;
    }

    public final List getSkuList() {
        return this.skuList;
    }

    public final void setSkuList(List paramList) {
        this.skuList = paramList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * selected, attachments and skuList are not written, so after a parcel round trip selected is
     * false and both lists are null.
     */
    @Override
    public void writeToParcel(Parcel paramParcel, int paramInt) {
        paramParcel.writeString(this.goodsId);
        paramParcel.writeString(this.goodsName);
        paramParcel.writeString(this.code);
        paramParcel.writeDouble(this.price);
        paramParcel.writeDouble(this.unitPrice);
        paramParcel.writeString(this.imagePath);
        paramParcel.writeString(this.unit);
        paramParcel.writeString(this.spec);
        paramParcel.writeString(this.brand);
        paramParcel.writeString(this.remark);
        // qty sits between remark and warehouse in the stream; moving it requires the same move in
        // the creator.
        paramParcel.writeInt(this.qty);
        paramParcel.writeString(this.warehouse);
        paramParcel.writeString(this.batchNo);
        paramParcel.writeString(this.fromType);
    }

    public final String getImagePath() {
        return this.imagePath;
    }

    public final void setImagePath(String paramString) {
        this.imagePath = paramString;
    }

    public final String getFromType() {
        return this.fromType;
    }

    public final void setFromType(String fromType) {
        this.fromType = fromType;
    }
}
