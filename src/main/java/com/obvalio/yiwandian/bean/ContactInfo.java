package com.obvalio.yiwandian.bean;

/**
 * Plain holder for a contact's name, phone, address and email; every field starts null.
 */
public final class ContactInfo {
    private String name;
    private String phone;
    private String address;
    private String email;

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

    public final String getAddress() {
        return this.address;
    }

    public final void setAddress(String paramString) {
        this.address = paramString;
    }

    public final String getEmail() {
        return this.email;
    }

    public final void setEmail(String paramString) {
        this.email = paramString;
    }
}
