/*
 * Represents one order from one seller: order number, creation date, state, address, payment type,
 * amounts and the list of goods in it. OrderQueryTask creates one for each entry of the server's
 * order list and sets only the fields whose keys are present. As a Parcelable it writes nine
 * strings, two doubles and then the goods list, in an order the CREATOR must mirror. The selected
 * flag is not written, so it is false after a round trip.
 */
package com.obvalio.yiwandian.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ShopGoodsData
        extends BaseData
        implements Parcelable {
    /**
     * Must read nine strings, two doubles and then a list, in writeToParcel's order. Reading the
     * goods list needs a class loader that can load its element types.
     */
    public static final Parcelable.Creator<ShopGoodsData> CREATOR = new ShopGoodsDataCreator();
    /**
     * These non-null defaults hold only on the no-argument path. OrderQueryTask replaces them when
     * the JSON has company_id or company_name. The full constructor always overwrites them, even
     * with null.
     */
    private String companyId = "0017";
    private String companyName = "示例商城";
    private String fromType;
    private String createDate;
    private String orderNo;
    private String stateName;
    private String status;
    private String address;
    private String payType;
    /**
     * totalAmount and freight are stored separately, and nothing here adds them together.
     */
    private double totalAmount;
    private double freight;
    /**
     * OrderQueryTask fills this with GoodsDetailData objects; it stays null for an order whose
     * JSON has no goods_list.
     */
    private List goods;
    private boolean selected;

    public ShopGoodsData() {
    }

    /**
     * Sets every field except selected. The two company fields lose their defaults even when null
     * is passed.
     */
    public ShopGoodsData(String companyId, String companyName, String fromType, String createDate, String orderNo, String stateName, String status, String address, String payType, double totalAmount, double freight, List goods) {
        this.companyId = companyId;
        this.companyName = companyName;
        this.fromType = fromType;
        this.createDate = createDate;
        this.orderNo = orderNo;
        this.stateName = stateName;
        this.status = status;
        this.address = address;
        this.payType = payType;
        this.totalAmount = totalAmount;
        this.freight = freight;
        this.goods = goods;
    }

    public final String getCompanyId() {
        return this.companyId;
    }

    public final void setCompanyId(String paramString) {
        this.companyId = paramString;
    }

    public final String getCompanyName() {
        return this.companyName;
    }

    public final void setCompanyName(String paramString) {
        this.companyName = paramString;
    }

    public final String getOrderNo() {
        return this.orderNo;
    }

    public final void setOrderNo(String paramString) {
        this.orderNo = paramString;
    }

    public final List getGoods() {
        return this.goods;
    }

    public final void setGoods(List paramList) {
        this.goods = paramList;
    }

    public final void setSelected(boolean paramBoolean) {
        this.selected = paramBoolean;
    }

    public final boolean getSelected() {
        return this.selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final double getTotalAmount() {
        return this.totalAmount;
    }

    public final void setTotalAmount(double paramDouble) {
        this.totalAmount = paramDouble;
    }

    public final double getFreight() {
        return this.freight;
    }

    public final void setFreight(double freight) {
        this.freight = freight;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final String getFromType() {
        return this.fromType;
    }

    public final void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public final String getStateName() {
        return this.stateName;
    }

    public final void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public final String getAddress() {
        return this.address;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final String getPayType() {
        return this.payType;
    }

    public final void setPayType(String payType) {
        this.payType = payType;
    }

    public final String getCreateDate() {
        return this.createDate;
    }

    public final void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    @Override
    public void writeToParcel(Parcel paramParcel, int paramInt) {
        paramParcel.writeString(this.companyId);
        paramParcel.writeString(this.companyName);
        paramParcel.writeString(this.fromType);
        paramParcel.writeString(this.createDate);
        paramParcel.writeString(this.orderNo);
        paramParcel.writeString(this.stateName);
        paramParcel.writeString(this.status);
        paramParcel.writeString(this.address);
        paramParcel.writeString(this.payType);
        paramParcel.writeDouble(this.totalAmount);
        paramParcel.writeDouble(this.freight);
        // writeList writes each element according to its runtime type, so goods must hold values a
        // Parcel can write. GoodsDetailData qualifies as a Parcelable, and its own writeToParcel
        // decides which fields of each item are kept.
        paramParcel.writeList(this.goods);
    }
}
