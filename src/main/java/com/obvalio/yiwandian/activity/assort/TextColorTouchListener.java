/*
 * Gives scale2 subcategory rows a press highlight. Down and move events paint the name in the
 * secondary color, and any other action, such as up or cancel, restores black. Returning false
 * leaves the event unconsumed, so the row's click listener still fires.
 */
package com.obvalio.yiwandian.activity.assort;

import android.view.MotionEvent;
import android.view.View;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.view.FontTextView;

final class TextColorTouchListener implements View.OnTouchListener {

	final SubAssortAdapter adapter;
	private final FontTextView textView;

	TextColorTouchListener(SubAssortAdapter adapter, FontTextView textView) {
		this.adapter = adapter;
		this.textView = textView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN
				|| event.getAction() == MotionEvent.ACTION_MOVE) {
			textView.setTextColor(adapter.subAssortActivity.getResources()
					.getColor(R.color.secondary_color));
		} else {
			textView.setTextColor(adapter.subAssortActivity.getResources()
					.getColor(R.color.black));
		}
		return false;
	}
}
