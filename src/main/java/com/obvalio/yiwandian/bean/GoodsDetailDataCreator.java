/*
 * Rebuilds a GoodsDetailData from a parcel and makes typed arrays for Parcelable.
 */
package com.obvalio.yiwandian.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a GoodsDetailData in the order GoodsDetailData.writeToParcel writes it.
 */
final class GoodsDetailDataCreator
        implements Parcelable.Creator<GoodsDetailData> {

    @Override
    public final GoodsDetailData createFromParcel(Parcel paramParcel) {
        // Reads three strings, two doubles, five strings, an int and three strings, fourteen
        // values in all; the types and order must match writeToParcel exactly or later values are
        // misread.
        return new GoodsDetailData(paramParcel.readString(), paramParcel.readString(), paramParcel.readString(), paramParcel.readDouble(), paramParcel.readDouble(), paramParcel.readString(), paramParcel.readString(), paramParcel.readString(), paramParcel.readString(), paramParcel.readString(), paramParcel.readInt(), paramParcel.readString(), paramParcel.readString(), paramParcel.readString());
    }

    @Override
    public final GoodsDetailData[] newArray(int paramInt) {
        return new GoodsDetailData[paramInt];
    }
}
