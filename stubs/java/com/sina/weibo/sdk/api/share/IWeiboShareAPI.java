// Stand-in for the Weibo SDK (com.sina.weibo.sdk.*): the share API object, made by WeiboShareSDK.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

public interface IWeiboShareAPI {

    /** Whether the Weibo client is installed. */
    boolean isWeiboAppInstalled();

    /** Whether the installed client supports sharing from apps. */
    boolean isWeiboAppSupportAPI();

    /** The share API level the installed client supports. */
    int getWeiboAppSupportAPI();

    /** Registers the app with the client. */
    void registerApp();

    /** Sends a multi-message request; false when the client is not installed. */
    boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request);

    /** Sends a single-message request; false when the client is not installed. */
    boolean sendRequest(Activity activity, SendMessageToWeiboRequest request);

    /** Hands the client's answer carried by intent to handler; false when the intent carries none. */
    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);
}
