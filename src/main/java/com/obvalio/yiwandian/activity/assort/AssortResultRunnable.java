/*
 * Applies a category query result on the handler thread. It first hides the loading layout, then
 * either fills the list through the shared AssortAdapter or shows an error toast.
 */
package com.obvalio.yiwandian.activity.assort;

import android.view.View;

import com.obvalio.yiwandian.bean.CategoryData;
import com.obvalio.yiwandian.util.AppUtils;

final class AssortResultRunnable implements Runnable {

	final AssortResultCallback callback;
	private final boolean success;
	private final Object payload;

	AssortResultRunnable(AssortResultCallback callback, boolean success,
			Object payload) {
		this.callback = callback;
		this.success = success;
		this.payload = payload;
	}

	@Override
	public void run() {
		callback.activity.loadingLayout.setVisibility(View.GONE);
		if (success) {
			CategoryData data = (CategoryData) payload;
			// Missing or empty items keep the previous list on screen and only show a toast.
			if (data.getItems() == null || data.getItems().size() <= 0) {
				AppUtils.showToast(callback.activity, "查询数据为空，请稍后继续");
				return;
			}
			// The first success builds the adapter; later successes reuse it through setItems, so
			// the list refreshes in place.
			if (callback.activity.assortAdapter == null) {
				callback.activity.assortAdapter = new AssortAdapter(callback.activity, callback.activity,
						data.getItems());
			} else {
				callback.activity.assortAdapter.setItems(data.getItems());
			}
			// The adapter is attached to the list view only on the first success.
			if (callback.activity.listView.getAdapter() == null) {
				callback.activity.listView
						.setAdapter(callback.activity.assortAdapter);
			}
		} else {
			// 如果有错误信息返回(任何不成功的请求都认为是错误的)
			if (payload != null && payload.toString().length() > 0) {
				// A payload with non-empty text is shown as the message; a null or empty payload
				// falls back to the generic failure toast.
				AppUtils.showToast(callback.activity, payload.toString());
			} else {
				AppUtils.showToast(callback.activity, "获取数据失败，请稍后继续");
			}
		}

	}
}
