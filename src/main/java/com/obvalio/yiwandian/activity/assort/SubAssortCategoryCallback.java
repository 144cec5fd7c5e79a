/*
 * Receives the sub-category result and posts it to the activity's handler, where
 * SubAssortCategoryRunnable applies it; the third result argument is not used.
 */
package com.obvalio.yiwandian.activity.assort;

import com.obvalio.yiwandian.callback.ResultCallback;

final class SubAssortCategoryCallback
        implements ResultCallback
{
    final SubAssortActivity activity;

    SubAssortCategoryCallback(SubAssortActivity subassortactivity)
    {
        activity = subassortactivity;
    }

    @Override
    public final void onResult(boolean state, Object obj, Object obj1)
    {
        activity.handler.post(new SubAssortCategoryRunnable(this, state, obj));
    }
}
