package com.obvalio.yiwandian.activity.order;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.util.AppUtils;

/**
 * A city can only be picked after a province, because the city list is queried by provinceCode.
 */
final class CityClickListener implements View.OnClickListener {
    CityClickListener(
        NewConsigneeActivity newConsigneeActivity) {
        activity = newConsigneeActivity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.provinceCode != null && activity.provinceCode.trim().length() > 0) {
            View picker = LayoutInflater.from(activity).inflate(R.layout.spinnerdialog, null);
            final com.obvalio.yiwandian.view.FontTextView title = (com.obvalio.yiwandian.view.FontTextView) picker.findViewById(R.id.title_text);
            final ListView listView = (ListView) picker.findViewById(R.id.listview);
            title.setText("请选择城市");
            final Dialog dialog = new Dialog(activity, R.style.MyDialog);
            dialog.setContentView(picker);
            dialog.show();
            // The city list is reloaded on every open so it always matches the province currently
            // chosen.
            activity.cities = activity.addressManager.queryCities(activity.provinceCode);
            listView.setAdapter(new CityPickerAdapter(activity, activity.cities));
            // CityPickerItemClickListener receives this listener and the dialog, so it can reach
            // the activity and close the picker.
            listView.setOnItemClickListener(new CityPickerItemClickListener(this, dialog));
        } else {
        	AppUtils.showToast(activity, "请先选择省份");
        }
    }

    final NewConsigneeActivity activity;
}
