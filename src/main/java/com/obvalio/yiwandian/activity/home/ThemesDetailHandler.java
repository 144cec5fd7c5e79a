/*
 * Handler tied to ThemesDetailActivity whose handleMessage defers to Handler's default and acts on
 * no message code.
 */
package com.obvalio.yiwandian.activity.home;

import android.os.Handler;
import android.os.Message;

final class ThemesDetailHandler extends Handler {
    final ThemesDetailActivity activity;

    ThemesDetailHandler(ThemesDetailActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		}
	}

}
