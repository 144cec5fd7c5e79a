package com.obvalio.yiwandian.activity.order;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.obvalio.yiwandian.bean.County;

final class CountyItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	CountyItemClickListener(
			CountyPickerClickListener countypickerclicklistener, Dialog dialog1) {
		parent = countypickerclicklistener;
		dialog = dialog1;
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int i,
			long l) {
		// The county code comes from getCountyId and the name from getCountyName of the chosen County.
		parent.activity.countyCode = ((County) parent.activity.counties
				.get(i)).getCountyId();
		parent.activity.countyText
				.setText(((County) parent.activity.counties.get(i))
						.getCountyName());
		// On the first pick regionText is built from the new texts, so the replace below strips
		// nothing from the address.
		if (parent.activity.regionText == null) {
			parent.activity.regionText = new StringBuilder(String
					.valueOf(parent.activity.provinceText.getText()
							.toString().trim()))
					.append(parent.activity.cityText.getText().toString()
							.trim())
					.append(parent.activity.countyText.getText().toString()
							.trim()).append("  ").toString();
		}
		// Strips the old region prefix and keeps what the user typed, e.g. old "AB C  " and text
		// "AB C  No.5" leave "No.5".
		String s = parent.activity.addressEdit.getText()
				.toString().replace(parent.activity.regionText, "");
		// regionText is province, city and county joined with no separator, then two spaces.
		parent.activity.regionText = new StringBuilder(String
				.valueOf(parent.activity.provinceText.getText().toString()
						.trim()))
				.append(parent.activity.cityText.getText().toString().trim())
				.append(parent.activity.countyText.getText().toString()
						.trim()).append("  ").toString();
		// The address field always starts with the current region prefix followed by the user's
		// own text.
		parent.activity.addressEdit
				.setText((new StringBuilder(String
						.valueOf(parent.activity.regionText))).append(s)
						.toString());
		dialog.dismiss();
	}

	private final Dialog dialog;
	final CountyPickerClickListener parent;
}
