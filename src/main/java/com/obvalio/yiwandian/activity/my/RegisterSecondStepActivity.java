/*
 * Second registration step. It reads the username from the launching intent and starts an
 * SmsCountDownTimer once the views are set up. register sends username and code to
 * PersonCenterHelper.register, handled by SecondStepRegisterCallback. resendCode calls
 * getLoginPassword again for the same username, handled by SecondStepResendCallback. Both methods
 * do nothing when offline, and onDestroy cancels the timer.
 */
package com.obvalio.yiwandian.activity.my;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.activity.BaseActivity;
import com.obvalio.yiwandian.helper.PersonCenterHelper;
import com.obvalio.yiwandian.util.ActivityStack;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.view.ClearEditText;
import com.obvalio.yiwandian.view.FontTextView;

public class RegisterSecondStepActivity extends BaseActivity {
	/**
	 * 账号
	 */
	String username;
	/**
	 * 验证码
	 */
	String code;

	/**
	 * 验证码
	 */
	ClearEditText codeInput;

	LinearLayout countdownLayout;
	FontTextView completeButton;
	LinearLayout resendLayout;

	/**
	 * 验证码计时器
	 */
	FontTextView countdownText;
	SmsCountDownTimer countdownTimer;

	private PersonCenterHelper accountApi;

	ProgressBar progressBar;
	Handler handler = new RegisterSecondStepHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.register_second_step_activity);
		super.onCreate(savedInstanceState);
		ActivityStack.addActivity(this);
	}

	@Override
	public final void initViews() {
		accountApi = new PersonCenterHelper(this);
		setTitleText("输入密码");
		leftButton.setVisibility(View.VISIBLE);
		// This is null if the launching intent has no "username" extra, and that null is then sent
		// by register and resendCode.
		this.username = this.getIntent().getStringExtra("username");

		progressBar = (ProgressBar) findViewById(R.id.pb_skip_progress);
		countdownLayout = (LinearLayout) findViewById(R.id.ll_countdown);
		resendLayout = (LinearLayout) findViewById(R.id.ll_afresh_get_login_psw);
		countdownText = (FontTextView) findViewById(R.id.tv_countdown_time);
		completeButton = (FontTextView) findViewById(R.id.tv_complete_register);
		codeInput = (ClearEditText) findViewById(R.id.et_sms_login_psw);
		countdownText = (FontTextView) findViewById(R.id.tv_countdown_time);
		// The countdown starts as soon as the screen is built. onDestroy calls cancel on this
		// field directly, so initViews must have run first.
		this.countdownTimer = new SmsCountDownTimer(this);
		this.countdownTimer.start();

		completeButton.setOnClickListener(new SecondStepVerifyClickListener(this));
		// The resend row and the complete button each get their own listener.
		resendLayout.setOnClickListener(new SecondStepResendClickListener(this));

	}
	
	public final void register(){
        // If the network is unavailable, no request is sent and nothing is shown.
        if (AppUtils.isNetworkAvailable()) {
        	this.accountApi.register(this.username, this.code, new SecondStepRegisterCallback(this));
        }
	}
	
	public final void resendCode(){
        if (AppUtils.isNetworkAvailable()) {
            this.accountApi.getLoginPassword(this.username, new SecondStepResendCallback(this));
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

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the countdown so it does not keep running after the screen is gone.
		this.countdownTimer.cancel();
	}

}
