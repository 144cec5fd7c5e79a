/*
 * Holds the user's nickname, avatar, phone and two pending-order counts as plain fields. Setters
 * store values as given, and the counts read 0 until set.
 */
package com.obvalio.yiwandian.bean;

/**
 * The user's account info; the two order counts default to 0, and phone has a setter only.
 */
public final class UserInfo
        extends BaseData {
    private String nickName;
    /**
     * Setters accept any int, negatives included; nothing here checks them.
     */
    private int waitPayCount;
    private int waitReceiveCount;
    /**
     * Once set, the phone number cannot be read back through this class.
     */
    private String phone;
    private String avatar;

    public final String getNickName() {
        return this.nickName;
    }

    public final void setNickName(String paramString) {
        this.nickName = paramString;
    }

    public final int getWaitPayCount() {
        return this.waitPayCount;
    }

    public final void setWaitPayCount(int paramInt) {
        this.waitPayCount = paramInt;
    }

    public final void setPhone(String paramString) {
        this.phone = paramString;
    }

    public final int getWaitReceiveCount() {
        return this.waitReceiveCount;
    }

    public final void setWaitReceiveCount(int paramInt) {
        this.waitReceiveCount = paramInt;
    }

    public final String getAvatar() {
        return this.avatar;
    }

    public final void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
