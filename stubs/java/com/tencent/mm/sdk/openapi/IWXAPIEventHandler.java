// Stand-in for the WeChat open SDK (com.tencent.mm.sdk.openapi.*): receives the client's answers.
package com.tencent.mm.sdk.openapi;

public interface IWXAPIEventHandler {

    void onResp(BaseResp resp);
}
