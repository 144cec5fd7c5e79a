/*
 * Activity that receives WeChat's reply after a share. onCreate passes the launching intent to the
 * WeChat API, which calls onResp with the result. onResp maps the error code to a toast and a
 * debug log line, logs the WX_SHARE analytics event for codes 0 and -4, and then always finishes.
 */
package com.obvalio.yiwandian.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.analytics.agent.EventTracker;
import com.obvalio.yiwandian.util.Logger;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements com.tencent.mm.sdk.openapi.IWXAPIEventHandler {
    private com.tencent.mm.sdk.openapi.IWXAPI wxApi;

    @Override
    public final void onResp(com.tencent.mm.sdk.openapi.BaseResp resp) {
        String result;
        // Only 0, -2 and -4 have their own messages; any other code, for example -3, falls to the
        // unknown-operation message.
        switch (resp.errCode) {
        case 0:
            EventTracker.logEvent(this, "WX_SHARE");
            result = "分享成功";
            Logger.logDebug("shopapp", "分享成功" + "=====WXEntryActivity");
            break;
        case -2:
            result = "取消分享";
            Logger.logDebug("shopapp", "取消分享" + "=====WXEntryActivity");
            break;
        case -4:
            EventTracker.logEvent(this, "WX_SHARE");
            result = "分享被服务器拒绝";
            Logger.logDebug("shopapp", "分享被服务器拒绝" + "=====WXEntryActivity");
            break;
        default:
            result = "未知操作";
            Logger.logDebug("shopapp", "未知操作" + "=====WXEntryActivity");
            break;
        }
        Toast.makeText(this, result, Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(this.getIntent(), this);
    }
}
