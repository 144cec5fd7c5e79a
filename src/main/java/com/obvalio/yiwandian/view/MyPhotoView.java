package com.obvalio.yiwandian.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView of the big picture on the image detail screen.
 */
public class MyPhotoView extends ImageView {

	/**
	 * Adds nothing to ImageView; both constructors only pass through to super.
	 */
	public MyPhotoView(Context context) {
		super(context);
	}

	public MyPhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
