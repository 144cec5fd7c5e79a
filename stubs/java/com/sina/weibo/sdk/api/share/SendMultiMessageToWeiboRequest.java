// Stand-in for the Weibo SDK (com.sina.weibo.sdk.*): a multi-message share request:
// a transaction id and the message.
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class SendMultiMessageToWeiboRequest {

    public String transaction;
    public WeiboMultiMessage multiMessage;
}
