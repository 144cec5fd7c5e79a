/*
 * Handles a tap in the city picker dialog: it stores the chosen city's id and name on the order
 * activity, clears the county when the city changed, and closes the dialog.
 */
package com.obvalio.yiwandian.activity.order;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.obvalio.yiwandian.bean.City;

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
		// A county belongs to one city, so choosing a different city (or any city while cityCode
		// is still null) clears the county; picking the same city again keeps it.
		if (!((City) parent.activity.cities
				.get(position)).getCityId().equals(parent.activity.cityCode)) {
			parent.activity.countyCode = null;
			parent.activity.countyText.setText("");
		}
		// The city code comes from getCityId and the display name from getCityName of the chosen
		// City.
		parent.activity.cityCode = ((City) parent.activity.cities
				.get(position)).getCityId();
		parent.activity.cityText.setText(((City) parent.activity.cities
				.get(position)).getCityName());
		// Dismissed only after the fields are updated, so the activity already holds the new city.
		dialog.dismiss();
	}

	final CityClickListener parent;
	private final Dialog dialog;
}
