// Stand-in for the Weibo SDK (com.sina.weibo.sdk.*): a single message holding one media object
// (a TextObject or an ImageObject).
package com.sina.weibo.sdk.api;

public class WeiboMessage {

    public Object mediaObject;
}
