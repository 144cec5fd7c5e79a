/*
 * Base for response beans; it holds the server result code, which is 0 until set, and a result
 * message that has no getter here.
 */
package com.obvalio.yiwandian.bean;

public class BaseData {
    private int resultCode;
    private String resultMessage;


    public final int getResultCode() {
        return this.resultCode;
    }

    public final void setResultCode(int paramInt) {
        this.resultCode = paramInt;
    }

    public final void setResultMessage(String paramString) {
        this.resultMessage = paramString;
    }

}
