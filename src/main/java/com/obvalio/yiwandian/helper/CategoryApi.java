/*
 * Starts category loads in the background: each load method creates a new thread running a loader
 * runnable that gets this object, the ids and the callback, then returns at once. Results come
 * only through the callback, on whatever thread the loader uses to call it.
 */
package com.obvalio.yiwandian.helper;

import android.app.Activity;

import com.obvalio.yiwandian.callback.ResultCallback;

public final class CategoryApi {
	/**
	 * Handed to each loader through this object.
	 */
	Activity activity;

	public CategoryApi(Activity activity) {
		this.activity = activity;
	}

	/**
	 * synchronized only guards starting the thread; two calls still load at the same time.
	 */
	public final synchronized void loadSubCategories(String companyId,
			String categoryId, ResultCallback callback) {
		new Thread(new SubCategoryLoader(this, companyId, categoryId, callback))
				.start();
	}

	public final synchronized void loadChildCategories(String companyId,
			String categoryId, ResultCallback callback) {
		new Thread(new ChildCategoryLoader(this, companyId, categoryId, callback))
				.start();
	}

	public final synchronized void loadCategories(String companyId,
			ResultCallback callback) {
		new Thread(new CategoryLoader(this, companyId, callback)).start();
	}
}
