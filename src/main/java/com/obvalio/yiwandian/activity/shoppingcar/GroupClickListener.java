/*
 * Consumes every group click by returning true, so tapping a shop header never collapses or
 * expands it; loadCartData expands all groups, and they stay open.
 */
package com.obvalio.yiwandian.activity.shoppingcar;

import android.view.View;
import android.widget.ExpandableListView;

final class GroupClickListener implements android.widget.ExpandableListView.OnGroupClickListener {
    GroupClickListener(
        ShoppingCarActivity shoppingCarActivity) {
        activity = shoppingCarActivity;
    }

    @Override
    public final boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
        return true;
    }

    final ShoppingCarActivity activity;
}
