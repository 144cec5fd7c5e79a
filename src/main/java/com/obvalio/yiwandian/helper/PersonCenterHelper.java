/*
 * Entry point for account operations: each public method starts a new thread that runs one task
 * object, passing itself so the task can read the activity. Every method returns at once, and
 * results arrive later through the callback on that worker thread, not on the calling thread.
 */
package com.obvalio.yiwandian.helper;

import android.app.Activity;

import com.obvalio.yiwandian.callback.ResultCallback;

public final class PersonCenterHelper {
	/**
	 * Package-private so the task classes can read it through their helper field.
	 */
	Activity activity;

	public PersonCenterHelper(Activity activity) {
		this.activity = activity;
	}

	/**
	 * synchronized covers only creating and starting the thread, so two calls still run their
	 * requests concurrently.
	 */
	public final synchronized void login(String accountId, String password,
			ResultCallback callback) {
		new Thread(new LoginTask(this, accountId, password, callback)).start();
	}

	public final synchronized void register(String accountId, String password,
			ResultCallback callback) {
		new Thread(new RegisterTask(this, accountId, password, callback))
				.start();
	}

	public final synchronized void updatePassword(String accountId,
			String oldPassword, String newPassword, ResultCallback callback) {
		// The task constructor takes the new password before the old one, the reverse of this
		// method's parameter order.
		new Thread(new UpdatePasswordTask(this, accountId, newPassword, oldPassword, callback)).start();
	}

	public final synchronized void getLoginPassword(String phone,
			ResultCallback callback) {
		new Thread(new GetPasswordTask(this, phone, callback)).start();
	}
	
	public final synchronized void getVerifyCode(String phone,
			ResultCallback callback) {
		new Thread(new GetVerifyCodeTask(this, phone, callback)).start();
	}
	
	public final synchronized void resetPassword(String accountId, String password,
			ResultCallback callback) {
		new Thread(new ResetPasswordTask(this, accountId, password, callback))
				.start();
	}
	
	public final synchronized void getFavoriteShops(String companyId,
			String accountId, int pageNo, int pageCount,
			ResultCallback callback) {
		new Thread(new GetFavoriteShopsTask(this, companyId, accountId, pageNo,
				pageCount, callback)).start();
	}
	
	public final synchronized void getUserInfo(String accountId,
			ResultCallback callback) {
		new Thread(new GetUserInfoTask(this, accountId, callback))
				.start();
	}
}
