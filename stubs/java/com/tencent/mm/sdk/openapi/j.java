// Stand-in for the obfuscated WeChat open SDK (com.tencent.mm.sdk.openapi.*): a send-message request:
// a transaction id, b the message, c_3 the scene (1 = Moments).
package com.tencent.mm.sdk.openapi;

public class j {

    public String a;
    public WXMediaMessage b;
    public int c_3;
}
