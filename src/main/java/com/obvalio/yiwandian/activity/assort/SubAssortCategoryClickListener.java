package com.obvalio.yiwandian.activity.assort;

import android.view.View;

/**
 * Click on a second-level row that loads its child categories.
 */
final class SubAssortCategoryClickListener
        implements View.OnClickListener
{
    private final String category;
    final SubAssortActivity activity;

    SubAssortCategoryClickListener(SubAssortActivity subassortactivity, String s)
    {
        activity = subassortactivity;
        category = s;
    }

    @Override
    public final void onClick(View view)
    {
        activity.loadChildAssorts(category);
    }
}
