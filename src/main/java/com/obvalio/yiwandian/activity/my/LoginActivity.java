/*
 * Login screen that checks the username and password fields, then passes them to
 * PersonCenterHelper.login with a LoginCallback. Unlike the other screens here, all setup happens
 * in onCreate after super.onCreate, and initViews is left empty. The username is always prefilled
 * from PrefsHelper, and a stored password is filled in only when remember-password is on and the
 * stored login state is "false". LoginClickListener checks the network and both fields, shows the
 * progress bar, disables the button, copies the text into the username and password fields and
 * calls login(), which reads those fields. Register and find-password taps are handled by their
 * own listener classes.
 */
package com.obvalio.yiwandian.activity.my;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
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
 * 登录界面
 */
public class LoginActivity extends BaseActivity {

	ClearEditText usernameInput;
	ClearEditText passwordInput;
	FontTextView loginButton;
	/**
	 * Copied from the inputs by LoginClickListener just before login() runs; login() sends these,
	 * not the live text.
	 */
	String username;
	String password;
	/**处理对象*/
	Handler handler = new LoginHandler(this);
	ProgressBar progressBar;
	CheckBox rememberCheckBox;
	private LinearLayout rememberLayout;
	private FontTextView findPasswordButton;
	/**
	 * Created in onCreate, so login() must not run before onCreate.
	 */
	private PersonCenterHelper presenter=null;

	/**
	 * 初始化界面
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.login_activity);
		super.onCreate(savedInstanceState);
		ActivityStack.addActivity(this);
		// All view setup happens here rather than in initViews, which stays empty.
		this.presenter=new PersonCenterHelper(this);
		setTitleText("登录");
		leftButton.setVisibility(View.VISIBLE);
		rightView.setVisibility(View.VISIBLE);
		rightView.setText("注册");
		rememberCheckBox=(CheckBox)findViewById(R.id.cb_isornot_rem_psw);
		rememberLayout=(LinearLayout)findViewById(R.id.ll_isornot_rem_psw);
		rememberLayout.setOnClickListener(new RememberPasswordClickListener(this));
		progressBar=(ProgressBar)findViewById(R.id.pb_skip_progress);
		usernameInput=(ClearEditText)findViewById(R.id.et_lgusername);
		// The default "" leaves the field blank when no username is stored.
		usernameInput.setText(PrefsHelper.getString("username", ""));
		passwordInput=(ClearEditText)findViewById(R.id.et_lgpsw);
		// The password is restored only when all three hold: a non-empty stored password, a stored
		// login state of exactly "false", and the remember flag set; e.g. an empty login state
		// never fills the field.
		if ((!PrefsHelper.getString("password", "").equals(""))&&PrefsHelper.getString("loginstate", "").equals("false")&&PrefsHelper.getBoolean("remenberpassword")) {
			passwordInput.setText(PrefsHelper.getString("password", ""));
			rememberCheckBox.setChecked(true);
		}
		loginButton=(FontTextView)findViewById(R.id.tv_login);
		loginButton.setOnClickListener(new LoginClickListener(this));
		this.rightView.setOnClickListener(new RegisterClickListener(this));
		findPasswordButton=(FontTextView)findViewById(R.id.tv_find_password);
		findPasswordButton.setOnClickListener(new FindPasswordClickListener(this));
	}

	@Override
	public final void initViews() {}


	/**
	 * 登录
	 */
	public final void login(){
		// Offline, this method does nothing; the click listener checks the network before it gets
		// here.
		if(AppUtils.isNetworkAvailable()){
			this.presenter.login(this.username, this.password, new LoginCallback(LoginActivity.this));
		}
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

	/**
	 * Static nested class with an explicit reference to the activity, so it has no hidden link to
	 * an outer instance.
	 */
	static final class LoginClickListener implements View.OnClickListener {
		final LoginActivity activity;

		LoginClickListener(LoginActivity activity) {
			this.activity = activity;
		}

		@Override
		public final void onClick(View v) {
			if (AppUtils.isNetworkAvailable()) {
				// Only the username is trimmed, so a password made of spaces passes; the else-if
				// means only the first empty field gets a toast.
				if (activity.usernameInput.getText().toString().trim().equals("")) {
					AppUtils.showToast(activity, "请输入用户名！");
					activity.usernameInput.markInvalid();
				} else if (activity.passwordInput.getText().toString().equals("")) {
					AppUtils.showToast(activity, "请输入密码！");
					activity.passwordInput.markInvalid();
				}
				// Checked again independently, so submission only happens when both fields are
				// filled.
				if (!activity.usernameInput.getText().toString().trim().equals("")
						&& !activity.passwordInput.getText().toString().equals("")) {

					activity.progressBar.setVisibility(View.VISIBLE);
					// Disabled so further taps cannot start a second login while this one is
					// pending.
					activity.loginButton.setClickable(false);
					// Stored untrimmed: "  bob " passes the trimmed check and is sent with its
					// spaces.
					activity.username = activity.usernameInput.getText().toString();
					activity.password = activity.passwordInput.getText().toString();
					activity.login();
					// 登录提交
				}
			} else {
				AppUtils.showToast(activity, activity.getString(R.string.no_had_network));
			}
		}
	}
}
