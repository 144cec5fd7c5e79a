// Stand-in for the Weibo SDK (com.sina.weibo.sdk.*): Response receives the client's answers.
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {

    interface Response {

        void onResponse(BaseResponse baseResp);
    }
}
