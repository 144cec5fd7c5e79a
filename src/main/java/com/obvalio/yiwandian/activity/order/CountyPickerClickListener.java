/*
 * Opens a dialog listing the counties of the chosen city, or shows a toast asking for a city first
 * when NewConsigneeActivity has no non-blank city code.
 */
package com.obvalio.yiwandian.activity.order;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.view.FontTextView;

final class CountyPickerClickListener implements android.view.View.OnClickListener {
	CountyPickerClickListener(NewConsigneeActivity newConsigneeActivity) {
		activity = newConsigneeActivity;
	}

	@Override
	public final void onClick(View view) {
		if (activity.cityCode != null
				&& activity.cityCode.trim().length() > 0) {
			View picker = LayoutInflater.from(activity).inflate(R.layout.spinnerdialog, null);
			FontTextView title = (FontTextView) picker.findViewById(R.id.title_text);
			ListView listView = (ListView) picker.findViewById(R.id.listview);
			title.setText("请选择区县");
			Dialog dialog = new Dialog(activity, R.style.MyDialog);
			dialog.setContentView(picker);
			dialog.show();

			// The list is stored on the activity because CountyItemClickListener reads the chosen
			// County by position from this same list, so the adapter's list and the activity's
			// list must stay the same object.
			activity.counties = activity.addressManager.queryCounties(activity.cityCode);
			
			listView.setAdapter(new CountyPickerAdapter(activity, activity.counties));
			// 监听每一项点击事件
			listView.setOnItemClickListener(new CountyItemClickListener(this, dialog));
		} else {
			AppUtils.showToast(activity, "请先选择城市");
		}
	}

	final NewConsigneeActivity activity;
}
