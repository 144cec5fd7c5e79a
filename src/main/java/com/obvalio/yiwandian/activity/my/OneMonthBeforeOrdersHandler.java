/*
 * Passes list refresh states to its activity's order list: a message with what 1 carries an
 * Integer state in obj, which goes to setRefreshState, and any other what is ignored.
 */
package com.obvalio.yiwandian.activity.my;

import android.os.Handler;
import android.os.Message;

final class OneMonthBeforeOrdersHandler extends Handler {
    final OneMonthBeforeOrdersActivity activity;

    OneMonthBeforeOrdersHandler(OneMonthBeforeOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // what 1 带有列表的刷新状态(3 = 完成)
            case 1:
                // obj must be a non-null Integer or the cast or unboxing throws; this runs on the
                // thread of the Looper the handler was built on, so background code can post here.
                activity.orderListView.setRefreshState((Integer) msg.obj);
                break;
            default:
                break;
        }
    }
}
