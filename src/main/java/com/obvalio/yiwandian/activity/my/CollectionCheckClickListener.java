/*
 * Toggles one collection item's selected flag when its row is tapped in select mode, and keeps the
 * row's checkbox in step with the flag.
 */
package com.obvalio.yiwandian.activity.my;

import android.view.View;
import android.widget.CheckBox;

/**
 * 选择框监听
 */
final class CollectionCheckClickListener implements View.OnClickListener {
    final CollectionAdapter adapter;
    private final int position;
    private final CheckBox checkBox;

    CollectionCheckClickListener(CollectionAdapter adapter, int position, CheckBox checkBox) {
        this.adapter = adapter;
        this.position = position;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View view) {
        // Deselecting also clears the activity's allSelected flag and unticks the select-all box.
        // Selecting never sets either of them, even when it completes the list.
        if (!adapter.activity.collections.get(position).getSelected()) {
            adapter.activity.collections.get(position).setSelected(true);
            checkBox.setChecked(true);
        } else {//取消选中
            adapter.activity.collections.get(position).setSelected(false);
            adapter.activity.allSelected = false;
            adapter.activity.allCheckBox.setChecked(false);
            checkBox.setChecked(false);
        }
    }
}
