/*
 * Runnable that builds a WeChat webpage message and sends it through the helper's wxApi off the UI
 * thread. The message uses the helper's webUrl, a fixed title, and a thumbnail from a bundled
 * drawable. The title and description that readExtras stored are not used here.
 */
package com.obvalio.yiwandian.wxapi;

import android.graphics.BitmapFactory;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.util.AppUtils;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.openapi.SendMessageToWX;

final class WXWebpageShareTask implements Runnable {
    final WXShareHelper shareHelper;

    WXWebpageShareTask(WXShareHelper shareHelper) {
        this.shareHelper = shareHelper;
    }

    @Override
    public final void run() {
        try {
            WXWebpageObject webpageObject = new WXWebpageObject();
            webpageObject.webpageUrl = shareHelper.webUrl;
            WXMediaMessage mediaMessage = new WXMediaMessage(webpageObject);
            mediaMessage.title = "便捷、正品、特价，立即下载优品汇享受购物的乐趣。";
            // The drawable is decoded and converted to bytes on every run, on this worker thread.
            mediaMessage.thumbData = AppUtils.bitmapToBytes(BitmapFactory.decodeResource(shareHelper.activity.getResources(), R.drawable.pyq_share_image));
            SendMessageToWX.Req request = new SendMessageToWX.Req();
            // A prefix plus the current time in milliseconds tells requests apart, for example
            // webpage123456.
            request.transaction = "webpage" + System.currentTimeMillis();
            request.message = mediaMessage;
            request.scene  = 1;
            // Any exception while building or sending is only printed, and the method carries on
            // to reset the flag.
            shareHelper.wxApi.sendReq(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared on every outcome, so a failed send does not block later taps.
        shareHelper.sharing = false;
    }
}
