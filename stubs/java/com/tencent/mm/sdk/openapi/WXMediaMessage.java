// Stand-in for the WeChat open SDK (com.tencent.mm.sdk.openapi.*): a message with a title, a thumbnail and a web page.
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {

    public String title;
    public byte[] thumbData;
    public WXWebpageObject mediaObject;

    public WXMediaMessage(final WXWebpageObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
