package com.obvalio.yiwandian.bean;

/**
 * Holds login credentials as plain strings; nothing here validates or clears them.
 */
public final class LoginData {
    private String username;
    private String password;

    public final String getUsername() {
        return this.username;
    }

    public final void setUsername(String paramString) {
        this.username = paramString;
    }

    public final String getPassword() {
        return this.password;
    }

    public final void setPassword(String paramString) {
        this.password = paramString;
    }
}
