/*
 * Applies the sub-category result to SubAssortActivity. On success with items it stores the
 * CategoryData and binds the items to subListView through a SubAssortAdapter that is created once
 * and reused. It then starts loading the children of the first entry, which ChildAssortRunnable
 * finishes. An empty result or a failure hides the loading layout and shows a toast; a non-empty
 * failure payload becomes the toast's text.
 */
package com.obvalio.yiwandian.activity.assort;

import android.view.View;

import com.obvalio.yiwandian.bean.CategoryData;
import com.obvalio.yiwandian.bean.Category;
import com.obvalio.yiwandian.util.AppUtils;

final class SubAssortCategoryRunnable
        implements Runnable
{
    final SubAssortCategoryCallback parent;
    private final boolean result;
    private final Object data;

    SubAssortCategoryRunnable(SubAssortCategoryCallback subassortcategorycallback, boolean flag, Object obj)
    {
        parent = subassortcategorycallback;
        result = flag;
        data = obj;
    }

    @Override
    public final void run()
    {
        if (result)
        {
            // The category is stored before the items are checked, so even an empty result
            // replaces the previous one; a payload that is not a CategoryData throws here.
            parent.activity.category = (CategoryData) data;
            if (parent.activity.category.getItems() != null && parent.activity.category.getItems().size() > 0)
            {
                // The adapter is reused on later loads and attached only while subListView has
                // none, so repeated loads don't bind it again.
                if (parent.activity.adapter == null)
                    parent.activity.adapter = new SubAssortAdapter(parent.activity, parent.activity, parent.activity.category.getItems(), "scale2");
                else
                    parent.activity.adapter.setItems(parent.activity.category.getItems());
                if (parent.activity.subListView.getAdapter() == null)
                    parent.activity.subListView.setAdapter(parent.activity.adapter);
                // The first entry is picked by default: its getName value becomes parentName and
                // its getId value is used to load the children.
                parent.activity.parentName = ((Category) parent.activity.category.getItems().get(0)).getName();
                // Loading continues with the child request, so the loading layout stays visible
                // until ChildAssortRunnable hides it.
                parent.activity.loadChildAssorts(((Category) parent.activity.category.getItems().get(0)).getId());
            } else
            {
                parent.activity.loadingLayout.setVisibility(View.GONE);
                AppUtils.showToast(parent.activity, "\u67E5\u8BE2\u6570\u636E\u4E3A\u7A7A\uFF0C\u8BF7\u7A0D\u540E\u7EE7\u7EED");
            }
        } else
        {
            parent.activity.loadingLayout.setVisibility(View.GONE);
            if (data != null && data.toString().length() > 0)
                AppUtils.showToast(parent.activity, data.toString());
            else
                AppUtils.showToast(parent.activity, "\u83B7\u53D6\u6570\u636E\u5931\u8D25\uFF0C\u8BF7\u7A0D\u540E\u7EE7\u7EED");
        }
    }
}
