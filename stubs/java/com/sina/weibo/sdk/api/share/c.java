// Stand-in for the obfuscated Weibo SDK (com.sina.weibo.sdk.*): the client's answer.
// b is the result code (0 success, 1 cancelled, 2 failed), c the error message.
package com.sina.weibo.sdk.api.share;

public class c {

    public int b;
    public String c;
}
