/*
 * Shows the service agreement page bundled in the app's assets inside a WebView. JavaScript and
 * the app cache are on, the cache mode is the default, and ServiceAgreementWebViewClient handles
 * the page's navigation.
 */
package com.obvalio.yiwandian.activity.my;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.activity.BaseActivity;
import com.obvalio.yiwandian.util.ActivityStack;

public class ServiceAgreementActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.service_agreement_activity);
		super.onCreate(savedInstanceState);
		ActivityStack.addActivity(this);
	}
	@Override
	public final void initViews() {
		setTitleText("优品汇在线服务协议");
		leftButton.setVisibility(View.VISIBLE);
		
		WebView webView = (WebView)findViewById(R.id.wv);
		WebSettings settings = webView.getSettings();  
		settings.setJavaScriptEnabled(true);  
		settings.setAppCacheEnabled(true);  
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webView.setWebViewClient(new ServiceAgreementWebViewClient(this));
		webView.loadUrl("file:///android_asset/service_agreement.html");
	}
	@Override
	protected void onResume() {
		super.onResume();
		com.b.a.b.b(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		com.b.a.b.a(this);
	}
}
