/*
 * Holds one delivery address as plain strings and passes it between Android components as a
 * Parcelable. Values come in through the full constructor or the setters. writeToParcel flattens
 * them in a fixed order, and the CREATOR must read them back in that same order. The resultCode
 * and resultMessage inherited from BaseData are not written to the parcel, so they are lost in a
 * round trip.
 */
package com.obvalio.yiwandian.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable delivery address of the account; all eight fields are strings that may be null.
 */
public class AccountAddressData
        extends BaseData
        implements Parcelable {
    /**
     * The platform uses this to rebuild instances from a Parcel; its reads must mirror
     * writeToParcel's eight writeString calls one for one, or values shift into the wrong fields.
     */
    public static final Parcelable.Creator<AccountAddressData> CREATOR = new AccountAddressDataCreator();
private String addressId;
    private String receiver;
    private String phone;
    private String address;
    private String provinceId;
    private String cityId;
    private String countyId;
    /**
     * Kept as a String rather than a boolean, so callers compare its text themselves; nothing here
     * parses or checks it.
     */
    private String isDefault;

    /**
     * Leaves every field null until the setters run.
     */
    public AccountAddressData() {
    }

    /**
     * Parameter order matches the parcel write order: address id, receiver, phone, address,
     * province id, city id, county id, default flag.
     */
    public AccountAddressData(String addressId, String receiver, String phone, String address, String provinceId, String cityId, String countyId, String isDefault) {
        this.addressId = addressId;
        this.receiver = receiver;
        this.phone = phone;
        this.address = address;
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.countyId = countyId;
        this.isDefault = isDefault;
    }

    public final String getAddressId() {
        return this.addressId;
    }

    public final void setAddressId(String paramString) {
        this.addressId = paramString;
    }

    public final String getReceiver() {
        return this.receiver;
    }

    public final void setReceiver(String paramString) {
        this.receiver = paramString;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final void setPhone(String paramString) {
        this.phone = paramString;
    }

    public final String getAddress() {
        return this.address;
    }

    public final void setAddress(String paramString) {
        this.address = paramString;
    }

    /**
     * Returns 0 because only strings are written, with no file descriptors among them.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public final String getProvinceId() {
        return this.provinceId;
    }

    public final void setProvinceId(String paramString) {
        this.provinceId = paramString;
    }

    public final String getCityId() {
        return this.cityId;
    }

    public final void setCityId(String paramString) {
        this.cityId = paramString;
    }

    public final String getCountyId() {
        return this.countyId;
    }

    public final void setCountyId(String paramString) {
        this.countyId = paramString;
    }

    public final String getIsDefault() {
        return this.isDefault;
    }

    public final void setIsDefault(String paramString) {
        this.isDefault = paramString;
    }

    @Override
    public void writeToParcel(Parcel paramParcel, int paramInt) {
        // Null fields can be written because Parcel.writeString accepts null. These eight writes
        // define the parcel layout, so a new field needs a write here and a matching read at the
        // same position in the creator.
        paramParcel.writeString(this.addressId);
        paramParcel.writeString(this.receiver);
        paramParcel.writeString(this.phone);
        paramParcel.writeString(this.address);
        paramParcel.writeString(this.provinceId);
        paramParcel.writeString(this.cityId);
        paramParcel.writeString(this.countyId);
        paramParcel.writeString(this.isDefault);
    }
}
