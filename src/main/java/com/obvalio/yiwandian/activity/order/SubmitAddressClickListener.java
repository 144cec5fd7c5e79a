/*
 * Validates the new address form of NewConsigneeActivity and, once every check passes, hides the
 * keyboard and calls saveAddress. The field texts are first copied into the activity's name, phone
 * and address fields, so those fields hold the entered values even when a check fails.
 */
package com.obvalio.yiwandian.activity.order;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.obvalio.yiwandian.util.AppUtils;

final class SubmitAddressClickListener implements android.view.View.OnClickListener {

	SubmitAddressClickListener(NewConsigneeActivity newConsigneeActivity) {
		activity = newConsigneeActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.name = activity.nameEdit.getText().toString();
		activity.phone = activity.phoneEdit.getText().toString();
		activity.address = activity.addressEdit.getText().toString();

		// Checks run in a fixed order and only the first failure is reported: name, phone present,
		// phone length, address, address beyond the region prefix, then the province, city and
		// county codes.
		if (activity.name == null || activity.name.trim().length() == 0) {
			AppUtils.showToast(activity, "请输入收货人姓名");
			activity.nameEdit.requestFocus();
		} else if (activity.phone == null
				|| activity.phone.trim().length() == 0) {
			AppUtils.showToast(activity, "请输入手机号码");
			activity.phoneEdit.requestFocus();
		} else if (activity.phone.trim().length() != 11) {
			AppUtils.showToast(activity, "请输入正确的手机号码");
			activity.phoneEdit.requestFocus();
		} else if (activity.address == null
				|| activity.address.trim().length() == 0) {
			AppUtils.showToast(activity, "请输入详细地址");
			activity.addressEdit.requestFocus();
		} else if (activity.regionText != null
				&& activity.address != null
				&& activity.address.trim().equals(activity.regionText.trim())) {
			AppUtils.showToast(activity, "请输入详细地址");
			activity.addressEdit.requestFocus();
			activity.addressEdit.setSelection(activity.addressEdit
					.getText().length());
		} else if (activity.provinceCode == null
				|| activity.provinceCode.trim().length() == 0) {
			AppUtils.showToast(activity, "请选择省份");
		} else if (activity.cityCode == null
				|| activity.cityCode.trim().length() == 0) {
			AppUtils.showToast(activity, "请选择城市");
		} else if (activity.countyCode == null
				|| activity.countyCode.trim().length() == 0) {
			AppUtils.showToast(activity, "请选择区县");
		} else {
			InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(
					Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(
					activity.rightView.getWindowToken(), 0);
			activity.saveAddress();
		}
	}

	final NewConsigneeActivity activity;
}
