package com.obvalio.yiwandian.activity.order;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.obvalio.yiwandian.bean.City;

final class RegionPickerItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {
	RegionPickerItemClickListener(CityClickListener cityclicklistener,
			Dialog dialog1) {
		holder = cityclicklistener;
		dialog = dialog1;
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int i,
			long l) {
		// Choosing a different city clears the county code and text, since a county belongs to one
		// city; choosing the same city keeps them.
		if (!((City) holder.activity.cities
				.get(i)).getCityId().equals(holder.activity.cityCode)) {
			holder.activity.countyCode = null;
			holder.activity.countyText.setText("");
		}
		// The city code comes from getCityId and the display name from getCityName of the chosen
		// City.
		holder.activity.cityCode = ((City) holder.activity.cities
				.get(i)).getCityId();
		holder.activity.cityText.setText(((City) holder.activity.cities
				.get(i)).getCityName());
		dialog.dismiss();
	}

	final CityClickListener holder;
	private final Dialog dialog;
}
