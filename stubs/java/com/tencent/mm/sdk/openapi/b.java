// Stand-in for the obfuscated WeChat open SDK (com.tencent.mm.sdk.openapi.*): the client's answer.
// a is the result code: 0 success, -2 cancelled, -4 denied.
package com.tencent.mm.sdk.openapi;

public class b {

    public int a;
}
