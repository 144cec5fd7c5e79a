package com.obvalio.yiwandian.bean;

/**
 * A goods category from the server: its id, name, sub-category text and image path; every field
 * starts null.
 */
public final class Category {
    /**
     * The id is a string, not a number, so compare it with equals. Every getter returns null until
     * its setter runs.
     */
    private String id;
    private String name;
    private String subcategory;
    private String imagePath;

    public final String getId() {
        return this.id;
    }

    public final void setId(String paramString) {
        this.id = paramString;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String paramString) {
        this.name = paramString;
    }

    public final String getSubcategory() {
        return this.subcategory;
    }

    public final void setSubcategory(String paramString) {
        this.subcategory = paramString;
    }

    public final String getImagePath() {
        return this.imagePath;
    }

    public final void setImagePath(String paramString) {
        this.imagePath = paramString;
    }
}
