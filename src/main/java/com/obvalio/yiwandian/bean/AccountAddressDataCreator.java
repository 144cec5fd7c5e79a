/*
 * Rebuilds an AccountAddressData from a parcel and makes typed arrays for Parcelable.
 */
package com.obvalio.yiwandian.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads an AccountAddressData in the order AccountAddressData.writeToParcel writes it.
 */
final class AccountAddressDataCreator
        implements Parcelable.Creator<AccountAddressData> {

    @Override
    public final AccountAddressData createFromParcel(Parcel paramParcel) {
        // Eight strings are read in order into the constructor; adding, removing or reordering a
        // field on either side shifts every later value.
        return new AccountAddressData(paramParcel.readString(), paramParcel.readString(), paramParcel.readString(), paramParcel.readString(), paramParcel.readString(), paramParcel.readString(), paramParcel.readString(), paramParcel.readString());
    }

    @Override
    public final AccountAddressData[] newArray(int paramInt) {
        // Slots start null; Parcel fills them.
        return new AccountAddressData[paramInt];
    }
}
