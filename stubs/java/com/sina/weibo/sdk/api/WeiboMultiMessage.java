// Stand-in for the Weibo SDK (com.sina.weibo.sdk.*): a multi-message of a text and an image.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {

    public TextObject textObject;
    public ImageObject imageObject;
}
