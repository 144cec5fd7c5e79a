package com.obvalio.yiwandian.bean;

/**
 * Order detail result; remark and status have setters only, so values set there cannot be read
 * back through this class.
 */
public final class OrderDetailData
        extends BaseData {
    private String orderId;
    private String remark;
    private String status;
    private String createTime;
    private String payType;
    /**
     * Kept separate from payType: payType says how the order is paid, payStatus holds the payment
     * state.
     */
    private String payStatus;

    public final String getOrderId() {
        return this.orderId;
    }

    public final void setOrderId(String paramString) {
        this.orderId = paramString;
    }

    public final void setRemark(String paramString) {
        this.remark = paramString;
    }

    public final void setStatus(String paramString) {
        this.status = paramString;
    }

    public final String getCreateTime() {
        return this.createTime;
    }

    public final void setCreateTime(String paramString) {
        this.createTime = paramString;
    }

    public final String getPayType() {
        return this.payType;
    }

    public final void setPayType(String paramString) {
        this.payType = paramString;
    }

    public final String getPayStatus() {
        return this.payStatus;
    }

    public final void setPayStatus(String paramString) {
        this.payStatus = paramString;
    }
}
