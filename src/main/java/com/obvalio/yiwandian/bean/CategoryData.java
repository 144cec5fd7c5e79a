/*
 * Wraps an untyped list of category items together with the inherited result fields; items stays
 * null until setItems runs.
 */
package com.obvalio.yiwandian.bean;

import java.util.List;

public final class CategoryData
        extends BaseData {
    private List items = null;

    public final List getItems() {
        return this.items;
    }

    public final void setItems(List paramList) {
        this.items = paramList;
    }
}
