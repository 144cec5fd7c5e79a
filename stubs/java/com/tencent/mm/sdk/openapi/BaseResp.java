// Stand-in for the WeChat open SDK (com.tencent.mm.sdk.openapi.*): the client's answer.
// errCode is the result code: 0 success, -2 cancelled, -4 denied.
package com.tencent.mm.sdk.openapi;

public class BaseResp {

    public int errCode;
}
