package com.obvalio.yiwandian.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.obvalio.yiwandian.activity.App;

/**
 * RadioButton that uses the app typeface when an App instance exists.
 */
public class FontRadioButton extends RadioButton {

	public FontRadioButton(Context context) {
		this(context, null);
	}

	public FontRadioButton(Context context, AttributeSet attrs) {
		// super must run first. It applies the layout attributes, and getTypeface() below reads
		// the resulting style, or 0 (normal) when there is none.
		super(context, attrs);

		// The null check lets the view build without an App instance; the style from the layout
		// (bold etc.) is kept.
		if (App.getInstance() != null)
			setTypeface(App.getTypeface(), getTypeface() == null ? 0 : getTypeface().getStyle());
	}
}
