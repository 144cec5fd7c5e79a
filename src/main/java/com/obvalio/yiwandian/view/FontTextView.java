package com.obvalio.yiwandian.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.obvalio.yiwandian.activity.App;

/**
 * TextView that uses the app typeface when an App instance exists.
 */
public class FontTextView extends TextView {

	public FontTextView(Context context) {
		this(context, null);
	}

	public FontTextView(Context context, AttributeSet attrs) {
		// super must run first. It applies the layout attributes, and getTypeface() below reads
		// the resulting style, or 0 (normal) when there is none.
		super(context, attrs);

		// The null check lets the view build without an App instance; the style from the layout
		// (bold etc.) is kept.
		if (App.getInstance() != null)
			setTypeface(App.getTypeface(), getTypeface() == null ? 0 : getTypeface().getStyle());
	}
}
