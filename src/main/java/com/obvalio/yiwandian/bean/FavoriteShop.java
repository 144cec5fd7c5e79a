package com.obvalio.yiwandian.bean;

/**
 * A followed shop; contact and id have setters only, so values set there cannot be read
 * back through this class.
 */
public final class FavoriteShop
        extends BaseData {
    /**
     * Every string field starts null until its setter runs, so address and logoPath may be null in
     * the list.
     */
    private String address;
    private String contact;
    private String id;
    private String logoPath;
    private String shopId;
    /**
     * Kept separate from shopId: shopId opens the shop, shopName is what the list shows.
     */
    private String shopName;

    public final String getAddress() {
        return this.address;
    }

    public final void setAddress(String paramString) {
        this.address = paramString;
    }

    public final void setContact(String paramString) {
        this.contact = paramString;
    }

    /**
     * id and shopId are separate fields. Only shopId can be read back, so setting id never changes
     * what getShopId returns.
     */
    public final void setId(String paramString) {
        this.id = paramString;
    }

    public final String getLogoPath() {
        return this.logoPath;
    }

    public final void setLogoPath(String paramString) {
        this.logoPath = paramString;
    }

    public final String getShopId() {
        return this.shopId;
    }

    public final void setShopId(String paramString) {
        this.shopId = paramString;
    }

    public final String getShopName() {
        return this.shopName;
    }

    public final void setShopName(String paramString) {
        this.shopName = paramString;
    }
}
