package com.obvalio.yiwandian.bean;

/**
 * Plain product descriptor keyed by barcode, with name, model and spec; all fields start null.
 */
public final class ProductInfo {
    private String barcode;
    private String name;
    private String model;
    private String spec;

    public final String getBarcode() {
        return this.barcode;
    }

    public final void setBarcode(String paramString) {
        this.barcode = paramString;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String paramString) {
        this.name = paramString;
    }

    public final String getModel() {
        return this.model;
    }

    public final void setModel(String paramString) {
        this.model = paramString;
    }

    public final String getSpec() {
        return this.spec;
    }

    public final void setSpec(String paramString) {
        this.spec = paramString;
    }
}
