/*
 * Hands an events request result to the activity's handler as a ThemesDetailEventsResultRunnable,
 * so the views are updated on that handler's thread; arg is ignored.
 */
package com.obvalio.yiwandian.activity.home;

import com.obvalio.yiwandian.callback.ResultCallback;

final class ThemesDetailEventsCallback implements ResultCallback {
    final ThemesDetailActivity activity;

    ThemesDetailEventsCallback(ThemesDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(boolean success, Object data, Object arg) {

		activity.handler.post(new ThemesDetailEventsResultRunnable(this, success, data));
	}

}
