/*
 * Activity that shares to Weibo. It reads the page URL, image URL, title and description from the
 * launching intent, registers with the Weibo SDK, and starts a WeiboShareTask on a worker thread.
 * That task reads shareApi and handler from this activity and writes webUrl. Its
 * unsupported-version path posts back through handler to close the screen. The Weibo client's
 * reply arrives in onCreate after recreation or in onNewIntent, and onResponse reports it and
 * always closes the activity.
 */
package com.obvalio.yiwandian.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Toast;

import com.analytics.agent.EventTracker;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

public class ShareToWeibo extends Activity implements com.sina.weibo.sdk.api.share.IWeiboHandler.Response {
    com.sina.weibo.sdk.api.share.IWeiboShareAPI shareApi = null;
    boolean resumed = false;
    String webUrl;
    private String imgUrl;
    private String title;
    private String desc;
    /**
     * Built in the field initializer while the activity is constructed, so runnables that
     * WeiboShareTask posts to it run on that thread rather than the worker.
     */
    Handler handler = new ShareToWeiboHandler(this);

    private void showToast(String txt) {
        Toast.makeText(this, txt, Toast.LENGTH_SHORT).show();
    }

    /**
     * 发送结果
     */
    @Override
    public final void onResponse(final com.sina.weibo.sdk.api.share.BaseResponse response) {
        // Codes 0 and 2 also log the WB_SHARE event. Code 1 only shows a toast, and any other code
        // shows nothing before finishing.
        switch (response.errCode) {
        case 0:
            //分享成功
            EventTracker.logEvent(this, "WB_SHARE");
            showToast("分享成功！");
            break;
        case 1:
            //分享取消
            showToast("分享取消！");
            break;
        case 2:
            //分享失败
            showToast("分享失败！" + response.errMsg);
            EventTracker.logEvent(this, "WB_SHARE");
            break;
        default:
            break;
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        shareApi = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        if (!shareApi.isWeiboAppInstalled()) {
            Toast.makeText(this, "未安装微博客户端，不能分享!", Toast.LENGTH_SHORT).show();
        }
        shareApi.registerApp();

        // Activity 被重建时处理微博返回的数据
        if (savedInstanceState != null)
            shareApi.handleWeiboResponse(getIntent(), this);

        // Extras are read without a null check, so the activity must be started with extras, such
        // as those ShareWeiboClickListener copies over.
        Bundle bundle = getIntent().getExtras();
        //网页分享信息
        webUrl = bundle.getString(ShareTool.WEB_URL_KEY);
        imgUrl = bundle.getString(ShareTool.IMG_URL_KEY);
        title = bundle.getString(ShareTool.TITLE_KEY);
        desc = bundle.getString(ShareTool.DESC_KEY);
        if (webUrl == null)
            webUrl = "";
        if (imgUrl == null)
            imgUrl = "";
        // Titles of 30 characters or fewer are kept. A 40-character title becomes its first 25
        // characters plus "...", 28 in all.
        if (title == null)
            title = "";
        else if (title.length() > 30)
            title = title.substring(0, 25) + "...";
        // The limit is 140. A 200-character description is cut to 135 characters plus "...", 138
        // in all.
        if (desc == null)
            desc = "";
        else if (desc.length() > 140)
            desc = desc.substring(0, 135) + "...";
        // The share task starts only when shareApi.isWeiboAppInstalled() is true. Otherwise the activity closes
        // right away.
        if (!shareApi.isWeiboAppInstalled()) finish();
        else {
            try {
                // The request is built and sent off the UI thread, and the activity reference is
                // passed so the task can reach shareApi and handler.
                new Thread(new WeiboShareTask(this)).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 从微博返回到当前应用时，在此处接收微博客户端返回的数据
        shareApi.handleWeiboResponse(intent, this);
    }

    /**
     * The first onResume only sets the flag, so only a later resume finishes the activity.
     */
    @Override
    protected void onResume() {
        // 再次回到该页面时直接关闭
        if (resumed) finish();
        resumed = true;
        super.onResume();
    }
}
