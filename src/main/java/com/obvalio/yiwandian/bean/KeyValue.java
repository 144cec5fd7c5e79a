/*
 * Serializable pair of two strings, used by CategoryNode as its info value; both stay null after
 * the no-argument constructor until they are set.
 */
package com.obvalio.yiwandian.bean;

import java.io.Serializable;

public final class KeyValue
        implements Serializable {
    private String key;
    private String value;

    public KeyValue() {
    }

    /**
     * The first argument becomes key and the second becomes value.
     */
    public KeyValue(String paramString1, String paramString2) {
        this.key = paramString1;
        this.value = paramString2;
    }

    public final String getKey() {
        return this.key;
    }

    public final void setKey(String paramString) {
        this.key = paramString;
    }

    public final String getValue() {
        return this.value;
    }

    public final void setValue(String paramString) {
        this.value = paramString;
    }
}
