/*
 * Closes the activity on click. The soft keyboard is hidden before finish is called, using the
 * token of the window that holds leftButton.
 */
package com.obvalio.yiwandian.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class CloseKeyboardClickListener implements View.OnClickListener {
	final BaseActivity activity;

	CloseKeyboardClickListener(final BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(activity.leftButton.getWindowToken(), 0);
		activity.finish();
	}
}
