/*
 * Handler for search messages whose only code, 1, carries an Integer refresh state for the search
 * list.
 */
package com.obvalio.yiwandian.activity.home;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 列表刷新状态处理
 * 
 */
final class SearchGoodsHandler extends Handler {

	WeakReference activityRef;
    final SearchGoodsActivity activity;

	public SearchGoodsHandler(SearchGoodsActivity activity, Activity context) {
		this.activity = activity;
		activityRef = new WeakReference(context);
	}

	@Override
	public final void dispatchMessage(Message msg) {
		// Posted runnables still run through super before the message code is checked.
		super.dispatchMessage(msg);
		Activity context = (Activity) activityRef.get();
		switch (msg.what) {
			case 1 :
				// The update is skipped when the object is missing or the weakly held context has
				// been collected.
				if ((null != msg.obj) && (null != context)) {
					activity.listView.setRefreshState(((Integer) msg.obj).intValue());
				}
				break;
			default :
				break;
		}
	}
}
