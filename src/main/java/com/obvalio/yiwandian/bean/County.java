package com.obvalio.yiwandian.bean;

/**
 * A county row of the region tables: its city id (cid), province id (pid), its id and its name.
 */
public final class County {
    /**
     * cityId and provinceId tie a county to its City and Province. Both are strings and stay null
     * until set, so match them with equals after a null check.
     */
    private String cityId;
    private String provinceId;
    private String countyId;
    private String countyName;

    public final String getCityId() {
        return this.cityId;
    }

    public final void setCityId(String paramString) {
        this.cityId = paramString;
    }

    public final String getProvinceId() {
        return this.provinceId;
    }

    public final void setProvinceId(String paramString) {
        this.provinceId = paramString;
    }

    public final String getCountyId() {
        return this.countyId;
    }

    public final void setCountyId(String paramString) {
        this.countyId = paramString;
    }

    public final String getCountyName() {
        return this.countyName;
    }

    public final void setCountyName(String paramString) {
        this.countyName = paramString;
    }
}
