// Stand-in for the Weibo SDK (com.sina.weibo.sdk.*): a single-message share request:
// a transaction id and the message.
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMessage;

public class SendMessageToWeiboRequest {

    public String transaction;
    public WeiboMessage message;
}
