/*
 * Handles the select-all checkbox. It copies the box's checked state onto allSelected and onto
 * every item's selected flag, then redraws the list.
 */
package com.obvalio.yiwandian.activity.my;

import android.view.View;

import com.obvalio.yiwandian.bean.GoodsDetailData;

/**
 * 全选
 */
final class OnCheckAllClickListener implements View.OnClickListener {
    final MyCollectionActivity activity;

    OnCheckAllClickListener(MyCollectionActivity myCollectionActivity) {
        this.activity = myCollectionActivity;
    }

    @Override
    public final void onClick(View view) {
        // A CheckBox toggles itself before its click listener runs, so isChecked already gives the
        // new state.
        if (activity.allCheckBox.isChecked()) {
            activity.allSelected = true;
            for (GoodsDetailData collection : activity.collections) {
                collection.setSelected(true);
            }
        } else {
            activity.allSelected = false;
            for (GoodsDetailData collection : activity.collections) {
                collection.setSelected(false);
            }
        }
        // The adapter may not exist yet. The flags are updated anyway, so rows bound later show
        // the new state.
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
    }
}
