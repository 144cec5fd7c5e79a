package com.obvalio.yiwandian.bean;

/**
 * A city row of the region tables: its id (cid), its province id (pid) and its name.
 */
public final class City {
    private String cityId;
    /**
     * provinceId links a city to its Province by the same pid string, so filter cities by province
     * with equals.
     */
    private String provinceId;
    private String cityName;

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

    public final String getCityName() {
        return this.cityName;
    }

    public final void setCityName(String paramString) {
        this.cityName = paramString;
    }
}
