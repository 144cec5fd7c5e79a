package com.obvalio.yiwandian.activity.assort;

import android.view.View;

/**
 * Retry button that loads the child categories of one category again.
 */
final class ChildAssortReloadClickListener
        implements View.OnClickListener
{
    /**
     * The category id is fixed when the listener is built, so a retry reloads that category
     * whatever is selected now.
     */
    private final String categoryId;
    final SubAssortActivity activity;

    ChildAssortReloadClickListener(SubAssortActivity subassortactivity, String categoryId)
    {
        activity = subassortactivity;
        this.categoryId = categoryId;
    }

    @Override
    public final void onClick(View view)
    {
        activity.loadChildAssorts(categoryId);
    }
}
