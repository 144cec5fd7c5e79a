/*
 * Receives the child-category result and posts it to the SubAssortActivity's handler, so that
 * ChildAssortRunnable applies it on that handler's thread; the third result argument is ignored.
 */
package com.obvalio.yiwandian.activity.assort;

import com.obvalio.yiwandian.callback.ResultCallback;

final class ChildAssortCallback
        implements ResultCallback
{
    final SubAssortActivity activity;

    ChildAssortCallback(SubAssortActivity subassortactivity)
    {
        activity = subassortactivity;
    }

    @Override
    public final void onResult(boolean state, Object obj, Object obj1)
    {
        activity.handler.post(new ChildAssortRunnable(this, state, obj));
    }
}
