/*
 * Activity showing the share sheet. It registers with the WeChat and Weibo SDKs, loads the
 * launching extras into a WXShareHelper, and wires three tappable areas to their listener classes.
 * The listeners reach back into its package-private shareHelper and blankLayout fields and call
 * finish(). ShareToWeibo and WXShareHelper read extras under the keys defined here, so callers
 * must put the page data under these names.
 */
package com.obvalio.yiwandian.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.util.ActivityStack;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class ShareTool extends Activity implements com.tencent.mm.sdk.openapi.IWXAPIEventHandler {
    public static String WEB_URL_KEY = "web_url";
    public static String IMG_URL_KEY = "img_url";
    public static String TITLE_KEY = "web_title";
    public static String DESC_KEY = "web_desc";
    WXShareHelper shareHelper;
    com.tencent.mm.sdk.openapi.IWXAPI wxApi;
    LinearLayout blankLayout;
    private LinearLayout pyqLayout;
    private LinearLayout weiboLayout;

    /**
     * Replies from WeChat that reach this activity through handleIntent are ignored.
     */
    @Override
    public final void onResp(final com.tencent.mm.sdk.openapi.BaseResp response) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化view
        setContentView(R.layout.activity_share);
        ActivityStack.addActivity(this);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        //初始化shareHelper
        shareHelper = new WXShareHelper(this);
        Bundle bundle = getIntent().getExtras();
        // Copies the extras into the helper now, so a later tap shares the values from the
        // launching intent.
        shareHelper.readExtras(bundle);
        wxApi.handleIntent(getIntent(), this);
        WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY").registerApp();
        blankLayout = (LinearLayout) findViewById(R.id.ll_share_blank);
        pyqLayout = (LinearLayout) findViewById(R.id.ll_share_pyq);
        weiboLayout = (LinearLayout) findViewById(R.id.ll_share_xl);
        //绑定点击事件
        blankLayout.setOnClickListener(new ShareBlankClickListener(this));
        pyqLayout.setOnClickListener(new SharePyqClickListener(this));
        weiboLayout.setOnClickListener(new ShareWeiboClickListener(this));

    }

    @Override
    protected void onNewIntent(Intent intent) {
       super.onNewIntent(intent);
        // Updating the stored intent keeps getIntent() current for ShareWeiboClickListener, which
        // copies its extras when Weibo is tapped.
        this.setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    protected void onPause() {
        // 设置页面切换动画
       super.overridePendingTransition(R.anim.share_dialog_push_in, R.anim.share_dialog_push_out);
        super.onPause();
    }
}
