/*
 * Receives a search result and first queues a message that sets the list's refresh state to DONE.
 * It then posts a SearchResultRunnable to the same handler, so the result is processed after that
 * reset.
 */
package com.obvalio.yiwandian.activity.home;

import com.obvalio.yiwandian.callback.ResultCallback;
import com.obvalio.yiwandian.view.PullRefreshListView;

/**
 * 搜索商品数据回调
 * 
 */
final class SearchGoodsCallback implements ResultCallback {
    final SearchGoodsActivity activity;

    SearchGoodsCallback(SearchGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(boolean success, Object data, Object arg) {
		// 更新列表刷新状态
		activity.messageHandler.sendMessage(activity.messageHandler.obtainMessage(
				1, Integer.valueOf(PullRefreshListView.DONE)));
		activity.messageHandler.post(new SearchResultRunnable(this, success, data));
	}

}
