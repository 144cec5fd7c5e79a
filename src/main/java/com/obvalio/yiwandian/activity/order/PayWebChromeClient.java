/*
 * Feeds the page's load progress into the web payment screen's progress bar, hiding the bar at 100
 * and showing it again when a new load reports progress.
 */
package com.obvalio.yiwandian.activity.order;

import android.app.Activity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class PayWebChromeClient extends WebChromeClient {
    final WebViewActivity activity;
    Activity hostActivity;

    public PayWebChromeClient(WebViewActivity activity, Activity hostActivity) {
        this.activity = activity;
        this.hostActivity = hostActivity;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        // The window progress gets newProgress × 100, which maps 0–100 onto the activity's 0–10000
        // range; for example, 45 becomes 4500.
        this.activity.setProgress(newProgress * 100);
        if (newProgress == 100) {
            this.activity.progressBar.setVisibility(View.GONE);
        } else {
            // The bar is made visible again only if an earlier finished load hid it.
            if (this.activity.progressBar.getVisibility() == View.GONE) {
                this.activity.progressBar.setVisibility(View.VISIBLE);
            }
            this.activity.progressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }
}
