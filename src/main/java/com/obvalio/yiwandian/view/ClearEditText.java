/*
 * An EditText that takes the app typeface whenever an App instance exists and keeps the style set
 * in the layout. markInvalid flags bad input by shaking the field sideways and then moving the
 * focus to it.
 */
package com.obvalio.yiwandian.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import com.obvalio.yiwandian.activity.App;

/**
 * Input field of the login/register/password screens; on invalid input it shakes and takes the
 * focus.
 */
public class ClearEditText extends EditText {

	public ClearEditText(Context context) {
		this(context, null);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);

		if (App.getInstance() != null)
			setTypeface(App.getTypeface(), getTypeface() == null ? 0 : getTypeface().getStyle());
	}

	/**
	 * 输入有误：晃动提示并获取焦点
	 */
	public void markInvalid() {
		Animation shake = new TranslateAnimation(0, 10, 0, 0);
		// The field moves 10 px right and back; CycleInterpolator(5) repeats that swing five times
		// within the 1000 ms.
		shake.setInterpolator(new CycleInterpolator(5));
		shake.setDuration(1000);
		startAnimation(shake);
		requestFocus();
	}
}
