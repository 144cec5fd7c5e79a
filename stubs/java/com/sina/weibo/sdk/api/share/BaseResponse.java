// Stand-in for the Weibo SDK (com.sina.weibo.sdk.*): the client's answer.
// errCode is the result code (0 success, 1 cancelled, 2 failed), errMsg the error message.
package com.sina.weibo.sdk.api.share;

public class BaseResponse {

    public int errCode;
    public String errMsg;
}
