/*
 * Holds one theme pavilion as four string fields; each getter returns what its setter last stored,
 * with no copying or checking.
 */
package com.obvalio.yiwandian.bean;

/**
 * A theme pavilion with id, image path, name and description, plus result fields from BaseData.
 */
public final class ThemeData
        extends BaseData {
    /**
     * All four fields read null until their setters are called, so display code should expect
     * null.
     */
    private String id;
    private String imagePath;
    private String name;
    private String description;

    public final String getId() {
        return this.id;
    }

    public final void setId(String paramString) {
        this.id = paramString;
    }

    public final String getImagePath() {
        return this.imagePath;
    }

    public final void setImagePath(String paramString) {
        this.imagePath = paramString;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String paramString) {
        this.name = paramString;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(String paramString) {
        this.description = paramString;
    }
}
