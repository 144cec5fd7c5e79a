/*
 * Back button listener that calls onBackClicked on the SubAssortActivity first and finish
 * afterwards, so that hook runs before finishing starts.
 */
package com.obvalio.yiwandian.activity.assort;

import android.view.View;

final class SubAssortBackClickListener
        implements View.OnClickListener
{
    final SubAssortActivity activity;

    SubAssortBackClickListener(SubAssortActivity subassortactivity)
    {
        activity = subassortactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.onBackClicked();
        activity.finish();
    }
}
