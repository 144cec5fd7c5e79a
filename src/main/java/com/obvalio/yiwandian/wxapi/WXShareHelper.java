/*
 * Holds the page data for a WeChat share and starts that share on a worker thread. readExtras
 * fills the fields from a bundle keyed by ShareTool's constants. shareWebpage then hands this
 * object to a WXWebpageShareTask, which reads webUrl, activity and wxApi and clears sharing when
 * it is done.
 */
package com.obvalio.yiwandian.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.util.AppUtils;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public final class WXShareHelper {
    String webUrl;
    /**
     * Raised here before the worker starts and lowered by the worker when it ends, so a tap in
     * between only shows the sharing message.
     */
    boolean sharing = false;
    private String imgUrl;
    private String title;
    private String desc;
    Activity activity;
    com.tencent.mm.sdk.openapi.IWXAPI wxApi;
    private boolean pending = false;

    public WXShareHelper(Activity activity) {
        this.activity = activity;
        wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
    }

    /**
     * Must run before shareWebpage; otherwise webUrl is still null when the task reads it.
     */
    public final void readExtras(Bundle bundle) {
        webUrl = bundle.getString(ShareTool.WEB_URL_KEY);
        imgUrl = bundle.getString(ShareTool.IMG_URL_KEY);
        title = bundle.getString(ShareTool.TITLE_KEY);
        desc = bundle.getString(ShareTool.DESC_KEY);
        // Null and empty values both become "", so later code never sees null for these four
        // fields.
        if (webUrl == null || webUrl.length() <= 0)
            webUrl = "";
        if (imgUrl == null || imgUrl.length() <= 0)
            imgUrl = "";
        if (title == null || title.length() <= 0)
            title = "";
        if (desc == null || desc.length() <= 0)
            desc = "";
    }

    public final boolean shareWebpage() {
        boolean wxInstalled = wxApi.isWXAppInstalled();
        if (!wxInstalled) {
            Toast.makeText(activity.getApplicationContext(), "未检测到微信客户端", Toast.LENGTH_SHORT).show();
        }
        if (wxInstalled) {
            // 上一次分享尚未完成时只提示
            if (sharing) {
                AppUtils.showToast(activity, activity.getString(R.string.shareing));
            } else {
                // The flag is raised before the thread starts, so a second call right after this
                // one already sees it.
                sharing = true;
                new Thread(new WXWebpageShareTask(this)).start();
            }
        }
        // The return value reflects only the isWXAppInstalled() check, not whether the share went through.
        return wxInstalled;
    }
}
