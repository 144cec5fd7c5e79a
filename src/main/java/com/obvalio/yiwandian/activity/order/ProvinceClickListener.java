/*
 * Shows the province picker for the new-consignee screen. It inflates the shared spinner dialog
 * layout, sets the title, shows the dialog, then fills its list from the provinces the activity
 * already holds.
 */
package com.obvalio.yiwandian.activity.order;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.obvalio.yiwandian.R;

/**
 * Opens a dialog listing provinces; the chosen item is handled by ProvinceItemClickListener,
 * which also dismisses the dialog.
 */
final class ProvinceClickListener implements View.OnClickListener {
    ProvinceClickListener(
        NewConsigneeActivity newConsigneeActivity) {
        activity = newConsigneeActivity;
    }

    @Override
    public final void onClick(View view) {
        View picker = LayoutInflater.from(activity).inflate(R.layout.spinnerdialog, null);
        final com.obvalio.yiwandian.view.FontTextView title = (com.obvalio.yiwandian.view.FontTextView) picker.findViewById(R.id.title_text);
        final ListView listView = (ListView) picker.findViewById(R.id.listview);
        title.setText("请选择省份");
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        dialog.setContentView(picker);
        dialog.show();
        // Unlike the city picker, nothing is queried here, so the list shows whatever
        // activity.provinces holds at click time.
        listView.setAdapter(new ProvincePickerAdapter(activity, activity.provinces));
        // Passing this listener lets the item handler reach the activity through its parent field.
        listView.setOnItemClickListener(new ProvinceItemClickListener(this, dialog));
    }

    final NewConsigneeActivity activity;
}
