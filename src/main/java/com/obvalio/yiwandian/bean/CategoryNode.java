/*
 * One node of a category tree, holding a display name, a KeyValue payload and an untyped children
 * list.
 */
package com.obvalio.yiwandian.bean;

import java.util.ArrayList;

public final class CategoryNode
        extends BaseData {
    private String name;
    private KeyValue info;
    /**
     * Stays null until setChildren runs, even after the two-argument constructor, so callers must
     * check it before iterating.
     */
    private ArrayList children;

    public CategoryNode() {
    }

    /**
     * The only way to set name and info, since neither has a setter.
     */
    public CategoryNode(String paramString, KeyValue paramKeyValue) {
        this.name = paramString;
        this.info = paramKeyValue;
    }

    public final ArrayList getChildren() {
        return this.children;
    }

    public final void setChildren(ArrayList paramArrayList) {
        this.children = paramArrayList;
    }

    public final String getName() {
        return this.name;
    }

    public final KeyValue getInfo() {
        return this.info;
    }
}
