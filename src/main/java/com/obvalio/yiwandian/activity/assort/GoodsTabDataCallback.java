/*
 * Handles one goods page result. It first sends message 1 with PullRefreshListView.DONE, so
 * GoodsTabHandler resets the refresh state of all three lists. It then posts GoodsTabDataRunnable
 * to apply the data, and both run in that order on the handler's thread.
 */
package com.obvalio.yiwandian.activity.assort;

import com.obvalio.yiwandian.callback.ResultCallback;
import com.obvalio.yiwandian.view.PullRefreshListView;

final class GoodsTabDataCallback
        implements ResultCallback
{
    final GoodsTabActivity activity;

    GoodsTabDataCallback(GoodsTabActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean state, Object obj, Object obj1)
    {
        activity.handler.sendMessage(activity.handler.obtainMessage(1, Integer.valueOf(PullRefreshListView.DONE)));
        activity.handler.post(new GoodsTabDataRunnable(this, state, obj));
    }
}
