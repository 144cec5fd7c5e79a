package com.obvalio.yiwandian.bean;

/**
 * Supplier contact record with name, phone, email and address, plus result fields from BaseData.
 */
public final class SupplierData
        extends BaseData {
    private String name;
    private String phone;
    private String email;
    private String address;

    public final String getName() {
        return this.name;
    }

    public final void setName(String paramString) {
        this.name = paramString;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final void setPhone(String paramString) {
        this.phone = paramString;
    }

    public final String getEmail() {
        return this.email;
    }

    public final void setEmail(String paramString) {
        this.email = paramString;
    }

    public final String getAddress() {
        return this.address;
    }

    public final void setAddress(String paramString) {
        this.address = paramString;
    }
}
