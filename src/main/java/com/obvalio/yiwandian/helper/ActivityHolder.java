/*
 * Wraps a single Activity reference, stored once when constructed.
 */
package com.obvalio.yiwandian.helper;

import android.app.Activity;

public final class ActivityHolder {
	private Activity activity;

	public ActivityHolder(Activity activity) {
		this.activity = activity;

	}
}
