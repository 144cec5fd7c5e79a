/*
 * A plain ImageView subclass whose two constructors only pass the context and layout attributes on
 * to ImageView.
 */
package com.obvalio.yiwandian.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView for goods pictures loaded through ImageLoaderUtil.
 */
public class MyImageView extends ImageView {

	public MyImageView(Context context) {
		super(context);
	}

	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
