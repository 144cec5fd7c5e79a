/*
 * Rebuilds a ShopGoodsData from a parcel field by field, then reads its goods list, and makes
 * typed arrays for Parcelable. The local variables keep the read order visible: nine strings, two
 * doubles, then the list.
 */
package com.obvalio.yiwandian.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a ShopGoodsData in the order ShopGoodsData.writeToParcel writes it; goods comes last.
 */
final class ShopGoodsDataCreator
        implements Parcelable.Creator<ShopGoodsData> {

    @Override
    public final ShopGoodsData createFromParcel(Parcel paramParcel) {
        // Each read takes the next value, so this order must match writeToParcel; swapping two
        // strings swaps their values without any error.
        String companyId = paramParcel.readString();
        String companyName = paramParcel.readString();
        String fromType = paramParcel.readString();
        String createDate = paramParcel.readString();
        String orderNo = paramParcel.readString();
        String stateName = paramParcel.readString();
        String status = paramParcel.readString();
        String address = paramParcel.readString();
        String payType = paramParcel.readString();
        // readDouble has to meet a double written in the same place, or every later read is off.
        double totalAmount = paramParcel.readDouble();
        double freight = paramParcel.readDouble();
        List goods = new ArrayList();
        // The class loader of GoodsDetailData is given so Parcel can find its creator for the list
        // items; the list starts empty, so an empty parcelled list gives an empty list rather than
        // null.
        paramParcel.readList(goods, GoodsDetailData.class.getClassLoader());
        return new ShopGoodsData(companyId, companyName, fromType, createDate, orderNo, stateName, status, address, payType, totalAmount, freight, goods);
    }

    @Override
    public final ShopGoodsData[] newArray(int paramInt) {
        return new ShopGoodsData[paramInt];
    }
}
