/*
 * Password-recovery screen that asks for a verification code by SMS for a phone number and then
 * lets the user go on to the next step. initViews creates the PersonCenterHelper, finds the phone,
 * code and countdown views, and attaches separate listeners for getting a code, resending it and
 * submitting. requestVerifyCode sends the phone field to the helper with a
 * FindPasswordSmsCallback, while a countdown timer and a Handler are kept as fields for those
 * collaborators to use. The timer is cancelled in onDestroy so it stops once the screen is gone.
 */
package com.obvalio.yiwandian.activity.my;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.analytics.tracker.EventTracker;
import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.activity.BaseActivity;
import com.obvalio.yiwandian.helper.PersonCenterHelper;
import com.obvalio.yiwandian.util.ActivityStack;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.view.ClearEditText;
import com.obvalio.yiwandian.view.FontTextView;

/**
 * 找回密码界面
 */
public class FindPasswordActivity extends BaseActivity {
	/**
	 * Read by requestVerifyCode as it stands, so it must be filled in before that method is
	 * called.
	 */
	String phone;
	ClearEditText phoneInput;
	ClearEditText verifyCodeInput;
	LinearLayout getCodeLayout;
	LinearLayout countdownLayout;
	LinearLayout resendCodeLayout;
	FontTextView countdownText;
	String verifyCode;
	/** 倒计时 */
	FindPasswordCountdownTimer countdownTimer;
	ProgressBar progressBar;
	/**
	 * Created with the object, so it exists before onCreate and holds a reference to this
	 * activity.
	 */
	Handler handler = new FindPasswordHandler(this);

	private FontTextView nextStepView;

	/**
	 * Only created in initViews; requestVerifyCode throws a NullPointerException if it runs before
	 * that.
	 */
	private PersonCenterHelper presenter;

	/**
	 * Starts empty rather than null, so string comparisons on it do not throw before a code has
	 * been sent.
	 */
	String sentVerifyCode = "";

	/**
     * 初始化界面
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.find_password_activity);
        super.onCreate(savedInstanceState);
        ActivityStack.addActivity(this);
    }

    /**
     * 获取验证码
     */
    public final void requestVerifyCode(){
    	// Offline, no request is made and the progress bar is hidden again so the screen does not
    	// keep spinning.
    	if(AppUtils.isNetworkAvailable()){
    		this.presenter.getVerifyCode(this.phone, new FindPasswordSmsCallback(this));
    	} else {
    		AppUtils.showToast(this, getString(R.string.no_had_network));
    		progressBar.setVisibility(View.GONE);
    	}
    }

    /**
     * 初始化界面
     */
	@Override
	public final void initViews() {
		this.presenter=new PersonCenterHelper(this);

		setTitleText("找回密码");
		leftButton.setVisibility(View.VISIBLE);
		phoneInput=(ClearEditText) findViewById(R.id.et_phone);
		verifyCodeInput=(ClearEditText) findViewById(R.id.et_verify_code);
		getCodeLayout=(LinearLayout) findViewById(R.id.ll_get_verification_code);
		countdownLayout=(LinearLayout) findViewById(R.id.ll_countdown);
		resendCodeLayout=(LinearLayout)findViewById(R.id.ll_afresh_get_verification_code);
		progressBar=(ProgressBar) findViewById(R.id.pb_skip_progress);
		countdownText=(FontTextView)findViewById(R.id.tv_countdown_time);
		// Built here rather than as a field so it can be cancelled in onDestroy; onDestroy would
		// throw if initViews had never run.
		countdownTimer = new FindPasswordCountdownTimer(this);
		getCodeLayout.setOnClickListener(new FindPasswordGetCodeClickListener(this));
		// Resending uses its own listener class, separate from the first get-code tap.
		this.resendCodeLayout.setOnClickListener(new FindPasswordResendCodeClickListener(this));
		nextStepView=(FontTextView)findViewById(R.id.tv_find_psw_next_step);
		nextStepView.setOnClickListener(new FindPasswordSubmitClickListener(this));
	}

	/**
	 * 取消倒计时
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling the countdown stops further ticks from reaching views of a destroyed screen.
		countdownTimer.cancel();
	}

	@Override
	protected void onPause() {

		super.onPause();
		EventTracker.onPause(this);
	}

	@Override
	protected void onResume() {

		super.onResume();
		EventTracker.onResume(this);
	}
}
