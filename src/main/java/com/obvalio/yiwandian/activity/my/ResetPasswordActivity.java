/*
 * Last step of password recovery. It reads the account id from the "account_id" intent extra, and
 * resetPassword submits newPassword for that id through PersonCenterHelper.resetPassword, handled
 * by ResetPasswordCallback. When offline it shows a toast, hides the progress bar and makes the
 * finish button clickable again so the form can be resubmitted.
 */
package com.obvalio.yiwandian.activity.my;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.activity.BaseActivity;
import com.obvalio.yiwandian.helper.PersonCenterHelper;
import com.obvalio.yiwandian.util.ActivityStack;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.view.ClearEditText;
import com.obvalio.yiwandian.view.FontTextView;

public class ResetPasswordActivity extends BaseActivity {
	ProgressBar progressBar;
	/**
	 * resetPassword never sends this value. Only newPassword reaches the request.
	 */
	String confirmPassword;
	/**
	 * resetPassword sends this as it stands. This class never fills it from newPasswordInput.
	 */
	String newPassword;
	ClearEditText newPasswordInput;
	ClearEditText confirmPasswordInput;
	FontTextView finishButton;

	Handler handler = new ResetPasswordHandler(this);
	private PersonCenterHelper accountApi;
	/**
	 * This is null when the intent has no "account_id" extra.
	 */
	private String accountId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.reset_password_activity);
		super.onCreate(savedInstanceState);
		ActivityStack.addActivity(this);
	}

	@Override
	public final void initViews() {
		this.accountApi = new PersonCenterHelper(this);
		this.accountId = this.getIntent().getStringExtra("account_id");
		setTitleText("设置新密码");
		leftButton.setVisibility(View.VISIBLE);

		newPasswordInput = (ClearEditText) findViewById(R.id.et_new_password);
		confirmPasswordInput = (ClearEditText) findViewById(R.id.et_confirm_new_password);
		finishButton = (FontTextView) findViewById(R.id.tv_find_psw_finish);
		progressBar = (ProgressBar) findViewById(R.id.pb_skip_progress);

		// The submit listener gets this activity, so it can reach the fields and resetPassword.
		finishButton.setOnClickListener(new ResetPasswordSubmitClickListener(this));
		
	}
	
	public final void resetPassword(){
		  if (AppUtils.isNetworkAvailable()) {
	            this.accountApi.resetPassword(this.accountId, this.newPassword, new ResetPasswordCallback(this));
	        } else {
	            AppUtils.showToast(this, getString(R.string.no_had_network));
	            // These two steps undo the busy state: the spinner goes away and the finish button
	            // works again.
	            progressBar.setVisibility(View.GONE);
	            finishButton.setClickable(true);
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
