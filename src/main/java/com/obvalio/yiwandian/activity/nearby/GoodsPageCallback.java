/*
 * Receives the goods page response and posts a ShopGoodsLoadTask to the activity's handler,
 * carrying the request's pageSize and pageIndex so the task knows which page arrived.
 */
package com.obvalio.yiwandian.activity.nearby;

final class GoodsPageCallback implements com.obvalio.yiwandian.callback.ResultCallback {

	final ShopDetailActivity activity;
	private final int pageIndex;
    private final int pageSize;

    GoodsPageCallback(ShopDetailActivity activity, int pageSize, int pageIndex) {
        super();
        this.activity = activity;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
    }

    @Override
    public final void onResult(boolean success, Object result, Object errorMsg) {
        // Posting moves the result handling off the callback's thread and onto the activity's
        // handler.
        activity.handler.post(new ShopGoodsLoadTask(this, success, result, pageSize, pageIndex));
    }
}
