/*
 * Applies a county chosen in the picker dialog to NewConsigneeActivity. It stores the county code,
 * shows the county name, and rewrites the region prefix at the front of the address field while
 * keeping the text the user typed after it.
 */
package com.obvalio.yiwandian.activity.order;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.obvalio.yiwandian.bean.County;

final class CountyItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	CountyItemClickListener(
			CountyPickerClickListener countyPickerClickListener, Dialog dialog) {
		parent = countyPickerClickListener;
		this.dialog = dialog;
	}

	@Override
	public final void onItemClick(AdapterView adapterView, View view, int position,
			long id) {
		// The county code comes from getCountyId and the name from getCountyName of the chosen County.
		parent.activity.countyCode = ((County) parent.activity.counties
				.get(position)).getCountyId();
		parent.activity.countyText
				.setText(((County) parent.activity.counties.get(position))
						.getCountyName());
		// On the first pick there is no stored prefix yet, so one is built from the current
		// labels. Since that prefix already holds the new county, the replace below finds nothing
		// and keeps the whole text.
		if (parent.activity.regionText == null) {
			parent.activity.regionText = parent.activity.provinceText.getText()
					.toString().trim()
					+ parent.activity.cityText.getText().toString().trim()
					+ parent.activity.countyText.getText().toString().trim() + "  ";
		}
		// Example: prefix "ABC  " and text "ABC  Room 5" leave "Room 5"; picking county D then
		// gives prefix "ABD  " and text "ABD  Room 5".
		String userText = parent.activity.addressEdit.getText()
				.toString().replace(parent.activity.regionText, "");
		parent.activity.regionText = parent.activity.provinceText.getText().toString()
				.trim()
				+ parent.activity.cityText.getText().toString().trim()
				+ parent.activity.countyText.getText().toString().trim() + "  ";
		parent.activity.addressEdit
				.setText(parent.activity.regionText + userText);
		dialog.dismiss();
	}

	private final Dialog dialog;
	final CountyPickerClickListener parent;
}
