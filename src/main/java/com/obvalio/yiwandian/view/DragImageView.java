package com.obvalio.yiwandian.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose bounds FrameAnimateTask moves back towards the bounds of its first layout.
 */
public class DragImageView extends ImageView {

	/** FrameAnimateTask posts each frame to this activity's UI thread. */
	Activity activity;
	/** Bounds of the first layout; FrameAnimateTask clamps to them. */
	int initLeft;
	int initTop;
	int initRight;
	int initBottom;
	private boolean initBoundsSet;

	public DragImageView(Context context) {
		this(context, null);
	}

	public DragImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Stays null when the context is not an Activity.
		if (context instanceof Activity)
			activity = (Activity) context;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Only the first layout is recorded. Later layouts, including moves made through setFrame,
		// leave the init bounds alone.
		if (!initBoundsSet) {
			initBoundsSet = true;
			initLeft = left;
			initTop = top;
			initRight = right;
			initBottom = bottom;
		}
	}

	/**
	 * Re-declared so that FrameUpdateRunnable can move the view.
	 */
	@Override
	public boolean setFrame(int l, int t, int r, int b) {
		return super.setFrame(l, t, r, b);
	}
}
