/*
 * Change-password screen: initViews creates the PersonCenterHelper, reads the stored username,
 * finds the password, phone, code and countdown views, and wires the get-code, resend and commit
 * taps. requestVerifyCode sends the phone field to the helper with a ModifyPasswordSmsCallback.
 * commitModification sends the stored username with the oldPassword and newPassword fields and a
 * ModifyPasswordCallback. Both calls check the network first and, when offline, show a toast and
 * undo the pending-state UI. The listeners, callbacks, handler and countdown timer share state
 * through the package-visible fields, and the timer is cancelled in onDestroy.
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
import com.obvalio.yiwandian.util.PrefsHelper;
import com.obvalio.yiwandian.view.ClearEditText;
import com.obvalio.yiwandian.view.FontTextView;

/**
 * 修改密码界面
 */
public class ModifyPasswordActivity extends BaseActivity {

	ClearEditText oldPasswordInput;
	ClearEditText newPasswordInput;
	ClearEditText confirmPasswordInput;
	ClearEditText phoneInput;
	LinearLayout getCodeLayout;
	LinearLayout countdownLayout;
	LinearLayout resendCodeLayout;
	ClearEditText verifyCodeInput;
	FontTextView commitButton;
	ProgressBar progressBar;
	FontTextView countdownText;
	/**
	 * Starts empty rather than null, like the password fields below, so they can be compared
	 * before any input is copied in.
	 */
	String verifyCode = "";
	ModifyPasswordCountdownTimer countdownTimer;
	String phone;
	String enteredCode;
	String confirmPassword = "";
	String newPassword = "";
	String oldPassword = "";
	/**
	 * Loaded from PrefsHelper in initViews; it is "" when nothing is stored.
	 */
	private String username;
	/**
	 * Created with the object and bound to this activity, before onCreate runs.
	 */
	Handler handler = new ModifyPasswordHandler(this);
	private PersonCenterHelper presenter;

	/**
     * 初始化界面
     */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.modify_password_activity);
		super.onCreate(savedInstanceState);
		ActivityStack.addActivity(this);
	}

	/**
	 * 初始化界面
	 */
	@Override
	public final void initViews() {
		this.presenter=new PersonCenterHelper(this);
		setTitleText("修改密码");
		leftButton.setVisibility(View.VISIBLE);
		this.username=PrefsHelper.getString("username", "");
		oldPasswordInput=(ClearEditText)findViewById(R.id.et_old_password);
		newPasswordInput=(ClearEditText)findViewById(R.id.et_new_password);
		confirmPasswordInput=(ClearEditText)findViewById(R.id.et_confirm_new_password);
		phoneInput=(ClearEditText)findViewById(R.id.et_phone);
		getCodeLayout=(LinearLayout)findViewById(R.id.ll_get_verification_code);
		countdownLayout=(LinearLayout)findViewById(R.id.ll_countdown);
		resendCodeLayout=(LinearLayout)findViewById(R.id.ll_afresh_get_verification_code);
		countdownText=(FontTextView)findViewById(R.id.tv_countdown_time);
		verifyCodeInput=(ClearEditText)findViewById(R.id.et_verify_code);
		commitButton=(FontTextView)findViewById(R.id.tv_commit_modification);
		progressBar=(ProgressBar)findViewById(R.id.pb_skip_progress);
		// Built in initViews, so onDestroy depends on initViews having run.
		countdownTimer = new ModifyPasswordCountdownTimer(this);
		getCodeLayout.setOnClickListener(new ModifyPasswordGetCodeClickListener(this));
		// The same listener class handles both the first request and the resend.
		resendCodeLayout.setOnClickListener(new ModifyPasswordGetCodeClickListener(this));
		commitButton.setOnClickListener(new ModifyPasswordSubmitClickListener(this));
	}

	/**
	 * 提交修改登录密码
	 */
	public final void commitModification(){
		if(AppUtils.isNetworkAvailable()){
			// Sends the oldPassword and newPassword fields as they stand, so the commit listener
			// must fill them first; confirmPassword is not part of the request.
			this.presenter.updatePassword(this.username, this.oldPassword, this.newPassword, new ModifyPasswordCallback(this));
		} else {
			AppUtils.showToast(this, getString(R.string.no_had_network));
			// Offline, the progress bar is hidden and the commit button enabled again so the user
			// can retry.
			progressBar.setVisibility(View.GONE);
			commitButton.setClickable(true);
		}
	}

	/**
	 * 请求验证码
	 */
	public final void requestVerifyCode()
	{
		if(AppUtils.isNetworkAvailable()){
			this.presenter.getVerifyCode(this.phone, new ModifyPasswordSmsCallback(this));
		} else {
			AppUtils.showToast(this, getString(R.string.no_had_network));
			// Only the progress bar is reset here; the commit button is left as it was.
			progressBar.setVisibility(View.GONE);
		}
	}

	/**
	 * 销毁倒数计时器
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the countdown so it no longer updates views after the screen is destroyed.
		countdownTimer.cancel();
	}

	@Override
	protected void onResume() {

		super.onResume();
		EventTracker.onResume(this);
	}

	@Override
	protected void onPause() {

		super.onPause();
		EventTracker.onPause(this);
	}
}
