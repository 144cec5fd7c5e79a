/*
 * Applies a goods detail result. It hides the loading layout, then passes successful data to the
 * static GoodsDetailActivity.showGoodsDetail for display. On failure it toasts the payload's text,
 * falling back to a generic message when the payload is null or empty.
 */
package com.obvalio.yiwandian.activity.assort;

import android.view.View;

import com.obvalio.yiwandian.bean.GoodsDetailData;
import com.obvalio.yiwandian.util.AppUtils;

final class GoodsDetailResultRunnable implements Runnable {

	final GoodsDetailResultCallback callback;
	private final boolean success;
	private final Object payload;

	GoodsDetailResultRunnable(GoodsDetailResultCallback callback,
			boolean success, Object payload) {
		this.callback = callback;
		this.success = success;
		this.payload = payload;
	}

	@Override
	public void run() {
		callback.activity.loadingLayout.setVisibility(View.GONE);
		if (success) {
			// A success assumes the payload is a GoodsDetailData; any other type throws
			// ClassCastException.
			GoodsDetailData data = (GoodsDetailData) payload;
			GoodsDetailActivity.showGoodsDetail(callback.activity, data);
		} else {
			// 如果有错误信息返回(任何不成功的请求都认为是错误的)
			if (payload != null && payload.toString().length() > 0) {
				AppUtils.showToast(callback.activity, payload.toString());
			} else {
				AppUtils.showToast(callback.activity, "获取数据失败，请稍后继续");
			}
		}

	}
}
