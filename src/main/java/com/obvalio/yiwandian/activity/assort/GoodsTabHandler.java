/*
 * Handler of GoodsTabActivity in which message 1 carries an Integer refresh state. That state is
 * applied to the default, sales and price lists together, so their pull-refresh states stay in
 * step. GoodsTabDataCallback sends it with PullRefreshListView.DONE, and a null obj or any other
 * code is ignored.
 */
package com.obvalio.yiwandian.activity.assort;

import android.os.Handler;
import android.os.Message;

final class GoodsTabHandler extends Handler
{
    final GoodsTabActivity activity;

    GoodsTabHandler(GoodsTabActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        switch (message.what)
        {
        case 1:
            if (message.obj != null)
            {
                // obj must be an Integer, or the cast throws.
                activity.defaultListView.setRefreshState((Integer) message.obj);
                activity.salesListView.setRefreshState((Integer) message.obj);
                activity.priceListView.setRefreshState((Integer) message.obj);
            }
            break;

        default:
            break;
        }
    }
}
