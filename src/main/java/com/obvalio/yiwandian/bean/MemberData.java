package com.obvalio.yiwandian.bean;

/**
 * Member record with name, phone, level and card number, all strings starting null, plus the
 * result fields from BaseData.
 */
public final class MemberData
        extends BaseData {
    private String memberName;
    private String memberPhone;
    private String memberLevel;
    private String memberCard;

    public final String getMemberName() {
        return this.memberName;
    }

    public final void setMemberName(String paramString) {
        this.memberName = paramString;
    }

    public final String getMemberPhone() {
        return this.memberPhone;
    }

    public final void setMemberPhone(String paramString) {
        this.memberPhone = paramString;
    }

    public final String getMemberLevel() {
        return this.memberLevel;
    }

    public final void setMemberLevel(String paramString) {
        this.memberLevel = paramString;
    }

    public final String getMemberCard() {
        return this.memberCard;
    }

    public final void setMemberCard(String paramString) {
        this.memberCard = paramString;
    }
}
