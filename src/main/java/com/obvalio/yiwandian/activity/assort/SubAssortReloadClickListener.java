/*
 * Click listener that calls loadSubAssorts on its SubAssortActivity for any click, ignoring the
 * clicked view.
 */
package com.obvalio.yiwandian.activity.assort;

import android.view.View;

final class SubAssortReloadClickListener
        implements View.OnClickListener
{
    final SubAssortActivity activity;

    SubAssortReloadClickListener(SubAssortActivity subassortactivity)
    {
        activity = subassortactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.loadSubAssorts();
    }
}
