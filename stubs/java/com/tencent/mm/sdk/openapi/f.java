// Stand-in for the obfuscated WeChat open SDK (com.tencent.mm.sdk.openapi.*): receives the client's answers.
package com.tencent.mm.sdk.openapi;

public interface f {

    void a(b response);
}
