/*
 * Runnable started by ShareToWeibo on a worker thread; it builds and sends the Weibo share. It
 * first checks SDK support, and when support is missing it posts a WeiboNotSupportedTask to the
 * activity's handler to close the screen. Otherwise it builds a fixed text that ends with a share
 * link, adds a bundled image, and picks a multi-message request for client API level 10351 or
 * higher or a single-message request below that. The title, description and image URL that
 * ShareToWeibo read from the extras are not used.
 */
package com.obvalio.yiwandian.wxapi;

import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import com.obvalio.yiwandian.R;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;

final class WeiboShareTask implements Runnable {

    final ShareToWeibo weibo;

    WeiboShareTask(ShareToWeibo weibo) {
        this.weibo = weibo;
    }

    @Override
    public final void run() {
        if (!weibo.shareApi.isWeiboAppSupportAPI()) {
            // The toast and finish() then run on the handler's thread instead of this worker.
            weibo.handler.post(new WeiboNotSupportedTask(this));
            return;
        }
        int supportApi = weibo.shareApi.getWeiboAppSupportAPI();
        // For example, a level of 10351 goes to the multi-message branch and 10350 goes to the
        // else branch.
        if (supportApi >= 10351) {
            WeiboMultiMessage multiMessage = new WeiboMultiMessage();
            TextObject textObject = new TextObject();
            // Replaces the URL read from the extras; the new value is appended to the text below,
            // followed by four spaces.
            weibo.webUrl = "http://share.example/app";
            textObject.text = "您还在为家居缺少电器帮手而迷茫吗？您还在为在买到的电器是不是正品而发愁吗？您还在为不懂家居常识，不知道买哪类电器合适又省钱而苦恼吗？现在这些问题都将在这里为您解决掉!拼, 是一种动力! 拼, 是一种实力! 拼, 是一种魄力!血拼价格与服务，优品汇敢为人先！ "
                    + weibo.webUrl + "    ";
            ImageObject imageObject = new ImageObject();
            // The cast needs weibo_share_image to be a bitmap drawable.
            BitmapDrawable bmpDrawable = (BitmapDrawable) weibo.getResources().getDrawable(R.drawable.weibo_share_image);
            imageObject.setImageObject(bmpDrawable.getBitmap());
            multiMessage.textObject = textObject;
            multiMessage.imageObject = imageObject;
            SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
            // 用时间戳标识本次请求
            request.transaction = String.valueOf(System.currentTimeMillis());
            request.multiMessage = multiMessage;
            // The result only goes to the log. The final outcome arrives later through
            // ShareToWeibo.onResponse(response).
            boolean sent =  weibo.shareApi.sendRequest(weibo, request);
            Log.i("bbbbbbbbbbbbb", "微博分享结果：" +sent);
        } else {
            com.sina.weibo.sdk.api.WeiboMessage message = new com.sina.weibo.sdk.api.WeiboMessage();
            TextObject textObject = new TextObject();
            weibo.webUrl = "http://share.example/app";
            textObject.text = "您还在为家居缺少电器帮手而迷茫吗？您还在为在买到的电器是不是正品而发愁吗？您还在为不懂家居常识，不知道买哪类电器合适又省钱而苦恼吗？现在这些问题都将在这里为您解决掉!拼, 是一种动力! 拼, 是一种实力! 拼, 是一种魄力!血拼价格与服务，优品汇敢为人先！ "
                    + weibo.webUrl + "    ";
            ImageObject imageObject = new ImageObject();
            BitmapDrawable bmpDrawable = (BitmapDrawable) weibo.getResources().getDrawable(R.drawable.weibo_share_image);
            imageObject.setImageObject(bmpDrawable.getBitmap());
            message.mediaObject = textObject;
            message.mediaObject = imageObject;
            com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest request = new com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest();
            // 用时间戳标识本次请求
            request.transaction = String.valueOf(System.currentTimeMillis());
            request.message = message;
            // As in the other branch, the flag is only logged, and the real result arrives later
            // in onResponse.
            boolean sent = weibo.shareApi.sendRequest(weibo, request);
            Log.i("aaaaaaaaaa", "微博分享结果：" + sent);
        }
    }
}
