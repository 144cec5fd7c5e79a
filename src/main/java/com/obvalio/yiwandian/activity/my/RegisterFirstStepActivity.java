/*
 * First registration screen. It holds the account name input, the service-agreement checkbox with
 * its row, the next button and the agreement link, each row or control with its own listener.
 * sendCode asks PersonCenterHelper.getLoginPassword for a login password for the value in
 * username, and the response goes to FirstStepPasswordCallback.
 */
package com.obvalio.yiwandian.activity.my;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.activity.BaseActivity;
import com.obvalio.yiwandian.helper.PersonCenterHelper;
import com.obvalio.yiwandian.util.ActivityStack;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.view.ClearEditText;
import com.obvalio.yiwandian.view.FontTextView;

public class RegisterFirstStepActivity extends BaseActivity {


	/**
	 * 是否同意在线服务协议
	 */
	CheckBox agreeCheckBox;
	private LinearLayout agreeLayout;
	private PersonCenterHelper accountApi;
	/**
	 * 账号
	 */
	String username;

	/**
	 * 下一步按钮
	 */
	FontTextView getPswView;
	ClearEditText usernameInput;

	ProgressBar progressBar;
	/**
	 * Handler bound to this activity.
	 */
	Handler handler = new RegisterHandler(this);


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.register_first_step_activity);
		super.onCreate(savedInstanceState);
		ActivityStack.addActivity(this);
	}

	@Override
	public final void initViews() {
		accountApi = new PersonCenterHelper(this);
		setTitleText("会员注册");
		leftButton.setVisibility(View.VISIBLE);

		progressBar = (ProgressBar) findViewById(R.id.pb_skip_progress);

		agreeCheckBox = (CheckBox) findViewById(R.id.cb_isornot_agree_protocol);
		agreeLayout = (LinearLayout) findViewById(R.id.ll_isornot_agree_protocol);
		// The whole agreement row, not just the checkbox, gets a click listener.
		agreeLayout.setOnClickListener(new RegisterCheckToggleListener(this));

		usernameInput = (ClearEditText) findViewById(R.id.et_lgusername);
		getPswView = (FontTextView) findViewById(R.id.tv_get_psw);
		getPswView.setOnClickListener(new FirstStepNextClickListener(this));

		FontTextView agreementView = (FontTextView) findViewById(R.id.tv_ewandian_service_agreement);
		agreementView.setOnClickListener(new AgreementLinkClickListener(this));
	

	}
	
	public final void sendCode(){
		// With no network, sendCode returns without a request or any message.
		if (AppUtils.isNetworkAvailable()) {
			this.accountApi.getLoginPassword(this.username, new FirstStepPasswordCallback(this));
		}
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
