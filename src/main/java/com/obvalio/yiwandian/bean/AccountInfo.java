package com.obvalio.yiwandian.bean;

/**
 * Holds account name, password and token as plain strings in memory; nothing here persists or
 * clears them.
 */
public final class AccountInfo {
    private String account;
    private String password;
    private String token;

    public final String getAccount() {
        return this.account;
    }

    public final void setAccount(String paramString) {
        this.account = paramString;
    }

    public final String getPassword() {
        return this.password;
    }

    public final void setPassword(String paramString) {
        this.password = paramString;
    }

    public final String getToken() {
        return this.token;
    }

    public final void setToken(String paramString) {
        this.token = paramString;
    }
}
