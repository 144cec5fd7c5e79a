// Stand-in for the obfuscated Weibo SDK (com.sina.weibo.sdk.*): a multi-message share request:
// a transaction id, b the message.
package com.sina.weibo.sdk.api.share;

public class j {

    public String a;
    public com.sina.weibo.sdk.api.i b;
}
