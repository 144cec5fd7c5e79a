package com.obvalio.yiwandian.activity.order;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.obvalio.yiwandian.bean.AccountInfo;

final class CityPickerItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {
	CityPickerItemClickListener(CityClickListener cityClickListener,
			Dialog dialog) {
		parent = cityClickListener;
		this.dialog = dialog;
	}

	@Override
	public final void onItemClick(AdapterView adapterView, View view, int position,
			long id) {
		// Choosing a different city clears the county code and text, since a county belongs to one
		// city; choosing the same city keeps them.
		if (!((AccountInfo) parent.activity.cities
				.get(position)).getAccount().equals(parent.activity.cityCode)) {
			parent.activity.countyCode = null;
			parent.activity.countyText.setText("");
		}
		// The city code comes from getAccount and the display name from getToken of the chosen
		// AccountInfo.
		parent.activity.cityCode = ((AccountInfo) parent.activity.cities
				.get(position)).getAccount();
		parent.activity.cityText.setText(((AccountInfo) parent.activity.cities
				.get(position)).getToken());
		dialog.dismiss();
	}

	final CityClickListener parent;
	private final Dialog dialog;
}
