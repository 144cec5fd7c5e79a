/*
 * Applies a child-category result on the activity's handler thread. It hides the loading layout,
 * then either binds the returned items to childListView through a new SubAssortAdapter or shows a
 * toast. A failure with a non-empty payload shows that payload's text through toString. A null or
 * empty failure payload falls back to a fixed message.
 */
package com.obvalio.yiwandian.activity.assort;

import android.view.View;

import com.obvalio.yiwandian.bean.CategoryData;
import com.obvalio.yiwandian.util.AppUtils;

import java.util.ArrayList;

final class ChildAssortRunnable
        implements Runnable
{
    final ChildAssortCallback parent;
    private final boolean result;
    private final Object data;

    ChildAssortRunnable(ChildAssortCallback childAssortCallback, boolean flag, Object obj)
    {
        parent = childAssortCallback;
        result = flag;
        data = obj;
    }

    @Override
    public final void run()
    {
        // Hidden before the result is checked, so the loading layout clears on success, empty data
        // and failure alike.
        parent.activity.loadingLayout.setVisibility(View.GONE);
        if (result)
        {
            // On success the payload must be a CategoryData; any other type throws
            // ClassCastException.
            CategoryData categorydata = (CategoryData) data;
            if (categorydata.getItems() != null && categorydata.getItems().size() > 0)
            {
                parent.activity.childAdapter = new SubAssortAdapter(parent.activity, parent.activity, categorydata.getItems(), "scale3");
                parent.activity.childListView.setAdapter(parent.activity.childAdapter);
                // The adapter bound to subListView is also refreshed, so the parent list redraws
                // together with the new child list.
                parent.activity.adapter.notifyDataSetChanged();
            } else
            {
                // An empty adapter is still set when there are no items, so the previous
                // category's children are cleared before the toast appears.
                parent.activity.childAdapter = new SubAssortAdapter(parent.activity, parent.activity, new ArrayList(), "scale3");
                parent.activity.childListView.setAdapter(parent.activity.childAdapter);
                parent.activity.adapter.notifyDataSetChanged();
                AppUtils.showToast(parent.activity, "\u8BE5\u5206\u7C7B\u6CA1\u6709\u6570\u636E");
            }
        } else
        if (data != null && data.toString().length() > 0)
            AppUtils.showToast(parent.activity, data.toString());
        else
            AppUtils.showToast(parent.activity, "\u83B7\u53D6\u6570\u636E\u5931\u8D25\uFF0C\u8BF7\u7A0D\u540E\u7EE7\u7EED");
    }
}
