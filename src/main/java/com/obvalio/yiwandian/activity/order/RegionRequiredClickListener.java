/*
 * Click handler that only reports the first missing step of the region choice in
 * NewConsigneeActivity, checking the province, city and county labels in that order. When all
 * three have text it does nothing.
 */
package com.obvalio.yiwandian.activity.order;

import android.view.View;

import com.obvalio.yiwandian.util.AppUtils;

final class RegionRequiredClickListener implements android.view.View.OnClickListener {
	RegionRequiredClickListener(NewConsigneeActivity newConsigneeActivity) {
		activity = newConsigneeActivity;
	}

	@Override
	public final void onClick(View view) {
		if (activity.provinceText.getText().toString().trim().length() == 0) {
			AppUtils.showToast(activity, "请先选择省份");
		} else if (activity.cityText.getText().toString().trim().length() == 0) {
			AppUtils.showToast(activity, "请先选择城市");
		} else if (activity.countyText.getText().toString().trim()
				.length() == 0) {
			AppUtils.showToast(activity, "请先选择区县");
		}
	}

	final NewConsigneeActivity activity;
}
