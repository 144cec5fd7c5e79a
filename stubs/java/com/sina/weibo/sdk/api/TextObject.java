// Stand-in for the Weibo SDK (com.sina.weibo.sdk.*): the text to share, in g.
package com.sina.weibo.sdk.api;

public class TextObject {

    public String g;
}
