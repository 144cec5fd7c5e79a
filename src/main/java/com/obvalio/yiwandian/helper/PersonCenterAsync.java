package com.obvalio.yiwandian.helper;

import android.app.Activity;

import com.obvalio.yiwandian.callback.ResultCallback;

public final class PersonCenterAsync {
	Activity activity;

	public PersonCenterAsync(Activity activity) {
		this.activity = activity;
	}

	public final synchronized void loginAsync(String companyId,
			String accountId, ResultCallback callback) {
		new Thread(new SubCategoryLoader(this, companyId, accountId, callback))
				.start();
	}

	public final synchronized void registerAsync(String companyId,
			String accountId, ResultCallback callback) {
		new Thread(new ChildCategoryLoader(this, companyId, accountId, callback))
				.start();
	}

	public final synchronized void fetchAccountInfo(String companyId,
			ResultCallback callback) {
		new Thread(new CategoryLoader(this, companyId, callback)).start();
	}
}
