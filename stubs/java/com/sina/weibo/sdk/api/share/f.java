// Stand-in for the obfuscated Weibo SDK (com.sina.weibo.sdk.*): receives the client's answers.
package com.sina.weibo.sdk.api.share;

public interface f {

    void a(c response);
}
