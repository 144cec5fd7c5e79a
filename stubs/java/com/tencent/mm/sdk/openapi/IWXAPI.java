// Stand-in for the WeChat open SDK (com.tencent.mm.sdk.openapi.*): the API object, made by WXAPIFactory.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {

    /** Whether the WeChat client is installed. */
    boolean isWXAppInstalled();

    /** Registers the app id with the client. */
    void registerApp(String appId);

    /** Sends the request to the client; false when it is not installed. */
    boolean sendReq(SendMessageToWX.Req req);

    /** Hands the client's answer carried by intent to handler; false when the intent carries none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
