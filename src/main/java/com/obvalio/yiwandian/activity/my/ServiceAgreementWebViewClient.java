/*
 * Keeps the agreement WebView on its bundled asset page. Any link the page tries to follow loads
 * that local file instead, and returning true stops the original URL from loading.
 */
package com.obvalio.yiwandian.activity.my;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ServiceAgreementWebViewClient extends WebViewClient {
    final ServiceAgreementActivity activity;
    
    ServiceAgreementWebViewClient(ServiceAgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl("file:///android_asset/service_agreement.html");
        return true;
    }
}
