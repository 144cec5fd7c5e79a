// Stand-in for the obfuscated Weibo SDK (com.sina.weibo.sdk.*): a multi-message: a the text, b the image.
package com.sina.weibo.sdk.api;

public class i {

    public TextObject a;
    public ImageObject b;
}
