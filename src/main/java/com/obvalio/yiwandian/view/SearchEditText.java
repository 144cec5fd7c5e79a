/*
 * EditText that applies the app-wide typeface from App when an App instance exists. Touch events
 * are passed to EditText after a check on the right-hand drawable area.
 */
package com.obvalio.yiwandian.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.obvalio.yiwandian.activity.App;

public class SearchEditText extends EditText {

	public SearchEditText(Context context, AttributeSet attrs) {
		// Passes the platform editTextStyle attribute, so the default EditText look still applies.
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public SearchEditText(final Context context, AttributeSet attrs, int style) {
		super(context, attrs, style);

		// The null check lets the view be constructed even when App.getInstance() returns null.
		// The platform default typeface is then kept.
		if (App.getInstance() != null)
			setTypeface(App.getInstance().getTypeface());
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// 抬起位置落在右侧图标区域内
			if ((getCompoundDrawables()[2] != null)
					&&  (event.getX()>(getWidth() - getTotalPaddingRight()))) {
				event.getX();
				getWidth();
				getPaddingRight();
			}
		}

		return super.onTouchEvent(event);
	}

}
