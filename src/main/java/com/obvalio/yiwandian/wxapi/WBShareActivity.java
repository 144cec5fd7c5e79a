/*
 * Activity that sends a share to the Weibo client as soon as it is created, made of a fixed text
 * and a bundled image. It picks a multi-message request when the client's supported API level is
 * 10351 or higher, and a single-message request otherwise. The Weibo reply comes back through
 * onNewIntent, or through onCreate after recreation, and onResponse shows the result and closes
 * the screen. The launching intent's extras are never read here.
 */
package com.obvalio.yiwandian.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.obvalio.yiwandian.R;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

public class WBShareActivity extends Activity implements com.sina.weibo.sdk.api.share.IWeiboHandler.Response {

    /** 微博微博分享接口实例 */
    private com.sina.weibo.sdk.api.share.IWeiboShareAPI shareApi = null;

    /**
     * @see {@link Activity#onCreate}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 创建微博分享接口实例
        shareApi = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");

        // Registered before any response is handled or request is sent below, since both go
        // through this API instance.
        shareApi.registerApp();

        // Activity 被重建时处理微博返回的数据
        if (savedInstanceState != null)
            shareApi.handleWeiboResponse(getIntent(), this);

        // When isWeiboAppSupportAPI() returns false the user sees a toast and onCreate returns early. Nothing is
        // sent, and the page stays open.
        if (!shareApi.isWeiboAppSupportAPI()) {
            Toast.makeText(this, "微博客户端不支持 SDK 分享或微博客户端未安装或微博客户端是非官方版本。",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        int supportApi = shareApi.getWeiboAppSupportAPI();
        // The check is inclusive: a client reporting exactly 10351 takes the multi-message path,
        // and one reporting 10350 takes the single-message path.
        if (supportApi >= 10351) {
            // Text and image go into separate fields of the one message, so both are sent
            // together.
            WeiboMultiMessage multiMessage = new WeiboMultiMessage();
            multiMessage.textObject = createTextObject();
            multiMessage.imageObject = createImageObject();
            SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
            // 用时间戳标识本次请求
            request.transaction = String.valueOf(System.currentTimeMillis());
            request.multiMessage = multiMessage;
            shareApi.sendRequest(this, request);
        } else {
            com.sina.weibo.sdk.api.WeiboMessage message = new com.sina.weibo.sdk.api.WeiboMessage();

            message.mediaObject = createTextObject();
            message.mediaObject = createImageObject();
            com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest request = new com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest();
            // 用时间戳标识本次请求
            request.transaction = String.valueOf(System.currentTimeMillis());
            request.message = message;
            // The return value of sendRequest is dropped in both branches; the outcome is only
            // known when onResponse runs.
            shareApi.sendRequest(this, request);
        }
    }

    /**
     * @see {@link Activity#onNewIntent}
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // 从微博返回到当前应用时，在此处接收微博客户端返回的数据
        shareApi.handleWeiboResponse(intent, this);
    }

    /**
     * 创建文本消息对象。
     * 
     * @return 文本消息对象。
     */
    private static TextObject createTextObject() {
        TextObject textObject = new TextObject();
        textObject.text = "测试分享demo";
        return textObject;
    }

    /**
     * 创建图片消息对象。
     * 
     * @return 图片消息对象。
     */
    private ImageObject createImageObject() {
        ImageObject imageObject = new ImageObject();
        // The cast needs the icon6 drawable to be a bitmap drawable; any other drawable type
        // throws ClassCastException here.
        BitmapDrawable bmpDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.icon6);
        imageObject.setImageObject(bmpDrawable.getBitmap());
        return imageObject;
    }

    /**
     * Every errCode closes the activity. Codes other than 0, 1 and 2 close it without a toast, and
     * no analytics event is logged here.
     */
    @Override
    public final void onResponse(com.sina.weibo.sdk.api.share.BaseResponse response) {
        switch (response.errCode) {
            case 0:
                showToast("分享成功！");
                break;
            case 1:
                showToast("分享取消！");
                break;
            case 2:
                showToast( "分享失败！");
                break;
            default:
                break;
        }
        finish();
    }
    
    
    private void showToast(String txt) {
        Toast.makeText(this, txt, Toast.LENGTH_SHORT).show();
    }
}
