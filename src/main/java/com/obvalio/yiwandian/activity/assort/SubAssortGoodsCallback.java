package com.obvalio.yiwandian.activity.assort;

import com.obvalio.yiwandian.callback.ResultCallback;

/**
 * Callback for the child category request; it moves the result to the UI thread.
 */
final class SubAssortGoodsCallback
        implements ResultCallback
{
    final SubAssortActivity activity;

    SubAssortGoodsCallback(SubAssortActivity subassortactivity)
    {
        activity = subassortactivity;
    }

    @Override
    public final void onResult(boolean state, Object obj, Object obj1)
    {
        activity.handler.post(new SubAssortGoodsRunnable(this, state, obj));
    }
}
