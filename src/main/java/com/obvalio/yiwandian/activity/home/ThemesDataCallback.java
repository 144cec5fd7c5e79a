package com.obvalio.yiwandian.activity.home;

import com.obvalio.yiwandian.callback.ResultCallback;

final class ThemesDataCallback implements ResultCallback {
    final ThemesDetailActivity activity;

    ThemesDataCallback(ThemesDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(boolean success, Object data, Object p) {

		// Posts the result to the activity's handler so the UI work runs on that handler's thread.
		activity.handler.post(new ThemesDataRunnable(this, success, data));
	}

}
