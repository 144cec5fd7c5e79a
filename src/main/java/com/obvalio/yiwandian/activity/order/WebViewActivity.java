/*
 * Loads a URL given in the intent into a WebView with JavaScript on and shows the given title. The
 * left button gets a PayWebBackClickListener, and the page gets PayWebViewClient and
 * PayWebChromeClient, each built with this activity. On the back key it returns RESULT_OK. When
 * the goto_myactivity extra was true, it also opens MainActivity on tab 4 and finishes the listed
 * shopping and order screens found in ActivityStack before finishing itself.
 */
package com.obvalio.yiwandian.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.activity.BaseActivity;
import com.obvalio.yiwandian.activity.MainActivity;
import com.obvalio.yiwandian.activity.assort.GoodsTabActivity;
import com.obvalio.yiwandian.activity.home.PanicBuyingActivity;
import com.obvalio.yiwandian.activity.home.SearchGoodsActivity;
import com.obvalio.yiwandian.util.ActivityStack;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.util.Logger;

import java.util.List;

public class WebViewActivity extends BaseActivity {

	/**
	 * These are the intent extra keys read by initViews; callers put the title, the URL and the
	 * goto_myactivity flag under these names.
	 */
	public static String EXTRA_TITLE="title";
	public static String EXTRA_URL="url";
	public static String EXTRA_GOTO_MY_ACTIVITY = "goto_myactivity";

	private String title,url;
	private WebView webView; 
	ProgressBar progressBar;
	
	boolean gotoMyActivity = false;

	@Override
	public final void initViews() {
		webView = (WebView) findViewById(R.id.web_view);
		progressBar = (ProgressBar)this.findViewById(R.id.progressBar);
		leftButton.setVisibility(View.VISIBLE);

		Intent intent = getIntent();
		title = intent.getStringExtra(EXTRA_TITLE);
		url = intent.getStringExtra(EXTRA_URL);
		// The flag defaults to false, so back only closes this screen unless the caller asked for
		// the return to MainActivity.
		gotoMyActivity = intent.getBooleanExtra(EXTRA_GOTO_MY_ACTIVITY, false);
		System.out.println(url);
		Logger.logError("urlString", url);
		AppUtils.printLog("支付调用url=="+url);
		setTitleText(title);
		leftButton.setOnClickListener(new PayWebBackClickListener(this));

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDefaultTextEncodingName("utf-8");// 设置webview的编码方式为utf-8
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setAllowFileAccess(true);

		webView.setFocusable(true);
		webView.requestFocus();
		webView.loadUrl(url);

		webView.setWebViewClient(new PayWebViewClient(this));
		webView.setWebChromeClient(new PayWebChromeClient(this, this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to come before setContentView, because the platform rejects
		// feature requests once content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉Activity上面的标题
		setContentView(R.layout.web_view);
		super.onCreate(savedInstanceState);
	}

	@Override
	@SuppressWarnings("unchecked")
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On the back key the result is always RESULT_OK with an empty intent, whatever page was
		// showing.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			setResult(RESULT_OK, intent);
             if(gotoMyActivity) {
        			Intent mainIntent = new Intent(this,MainActivity.class);
        			 mainIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        			mainIntent.putExtra("currentTab",4);
        			startActivity(mainIntent);			
        				// Walks the list from ActivityStack and finishes every instance of the
        				// five listed screen types, leaving activities of other types open. This
        				// activity then finishes, and super.onKeyDown still receives the event.
        				for(Activity activity : (List<Activity>) ActivityStack.getActivities()) {
        					if(activity instanceof GoodsTabActivity
        						||activity instanceof NewOrderActivity
        						||activity instanceof OrderSuccessActivity
        						||activity instanceof PanicBuyingActivity
        						||activity instanceof SearchGoodsActivity
        						) {
        						activity.finish();
        					}
        				}
             }
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.b.a.b.a(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.b.a.b.b(this);
	}
}
