// Stand-in for the obfuscated Weibo SDK (com.sina.weibo.sdk.*): a single message holding one media
// object (a TextObject or an ImageObject) in a.
package com.sina.weibo.sdk.api;

public class h {

    public Object a;
}
