// Stand-in for the WeChat open SDK (com.tencent.mm.sdk.openapi.*): a send-message request (Req):
// a transaction id, the message and the scene (1 = Moments).
package com.tencent.mm.sdk.openapi;

public final class SendMessageToWX {

    private SendMessageToWX() {
    }

    public static class Req {

        public String transaction;
        public WXMediaMessage message;
        public int scene;
    }
}
