package com.obvalio.yiwandian.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable postal address with contact details; all eight fields are strings that may be null.
 */
public class AccountAddressData
        extends BaseData
        implements Parcelable {
    /**
     * Must read fields in the same order writeToParcel writes them, or values land in the wrong
     * properties.
     */
    public static final Parcelable.Creator<AccountAddressData> CREATOR = new AccountAddressDataCreator();
private String province;
    private String city;
    private String district;
    private String street;
    private String contact;
    private String phone;
    private String zipCode;
    private String detail;

    public AccountAddressData() {
    }

    /**
     * Parameter order matches the parcel write order: province, city, district, street, contact,
     * phone, zip code, detail.
     */
    public AccountAddressData(String province, String city, String district, String street, String contact, String phone, String zipCode, String detail) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
        this.contact = contact;
        this.phone = phone;
        this.zipCode = zipCode;
        this.detail = detail;
    }

    public final String getProvince() {
        return this.province;
    }

    public final void setProvince(String paramString) {
        this.province = paramString;
    }

    public final String getCity() {
        return this.city;
    }

    public final void setCity(String paramString) {
        this.city = paramString;
    }

    public final String getDistrict() {
        return this.district;
    }

    public final void setDistrict(String paramString) {
        this.district = paramString;
    }

    public final String getStreet() {
        return this.street;
    }

    public final void setStreet(String paramString) {
        this.street = paramString;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getContact() {
        return this.contact;
    }

    public final void setContact(String paramString) {
        this.contact = paramString;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final void setPhone(String paramString) {
        this.phone = paramString;
    }

    public final String getZipCode() {
        return this.zipCode;
    }

    public final void setZipCode(String paramString) {
        this.zipCode = paramString;
    }

    public final String getDetail() {
        return this.detail;
    }

    public final void setDetail(String paramString) {
        this.detail = paramString;
    }

    /**
     * Fields from BaseData, the result code and message, are not written, so they are lost across
     * a parcel round trip.
     */
    @Override
    public void writeToParcel(Parcel paramParcel, int paramInt) {
        paramParcel.writeString(this.province);
        paramParcel.writeString(this.city);
        paramParcel.writeString(this.district);
        paramParcel.writeString(this.street);
        paramParcel.writeString(this.contact);
        paramParcel.writeString(this.phone);
        paramParcel.writeString(this.zipCode);
        paramParcel.writeString(this.detail);
    }
}
