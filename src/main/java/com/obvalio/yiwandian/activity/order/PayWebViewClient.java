/*
 * Keeps navigation of the payment page inside the WebView. It calls com.b.a.b.a with the activity
 * and a fixed label when a page finishes or a load error occurs.
 */
package com.obvalio.yiwandian.activity.order;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.util.Logger;

final class PayWebViewClient extends WebViewClient {
    final WebViewActivity activity;

    PayWebViewClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        com.b.a.b.a(activity, "ALIPAY_SUCCESS");
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode,
            String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        com.b.a.b.a(activity, "ADD_ORDER_FAIL");
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Links containing tel: are not loaded, and the true returned below means the WebView
        // drops them.
        if (!url.contains("tel:")) {
            Logger.logInfo(
                    "WebViewActivity  setWebViewClient",
                    "url========" + url);
            AppUtils.printLog("支付web内部跳转url==" + url);
            view.loadUrl(url);
        }
        // Returning true tells the WebView the URL was handled here, so other URLs load only
        // through the loadUrl call above.
        return true;
    }
}
