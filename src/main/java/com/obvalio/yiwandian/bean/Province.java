package com.obvalio.yiwandian.bean;

/**
 * A province row of the region tables: its id (pid) and name.
 */
public final class Province {
    /**
     * provinceId is the pid that City and County rows carry as their provinceId. The picker shows
     * provinceName.
     */
    private String provinceId;
    private String provinceName;

    public final String getProvinceId() {
        return this.provinceId;
    }

    public final void setProvinceId(String paramString) {
        this.provinceId = paramString;
    }

    public final String getProvinceName() {
        return this.provinceName;
    }

    public final void setProvinceName(String paramString) {
        this.provinceName = paramString;
    }
}
