/*
 * Handler owned by a GoodsImageDetailActivity that handles no message codes: each message is
 * passed to the base Handler and then matched only by the empty default branch.
 */
package com.obvalio.yiwandian.activity.assort;

import android.os.Handler;
import android.os.Message;

final class GoodsImageDetailHandler extends Handler
{
    final GoodsImageDetailActivity activity;

    GoodsImageDetailHandler(GoodsImageDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        switch (message.what)
        {
            default:
                break;
        }
    }
}
