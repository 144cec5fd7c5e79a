/*
 * Background task that widens a DragImageView's frame step by step. Each edge is clamped to the
 * view's initial bounds, and each frame is handed to the UI thread through FrameUpdateRunnable.
 * Call setBounds before execute, because the loop starts from those edges. The loop runs on the
 * worker thread and sleeps 10 ms between frames.
 */
package com.obvalio.yiwandian.view;

import android.os.AsyncTask;
import android.util.Log;

final class FrameAnimateTask extends AsyncTask<Object, Object, Void> {
	final DragImageView imageView;

	private float           maxStep = 8.0f;
	private int             duration;
	private float           stepRatio;
	private float           xStep;
	private float           yStep;
	private int             left;
	private int             right;
	private int             top;
	private int             bottom;
	private int             endValue;
	private int             progress;

	public FrameAnimateTask(DragImageView dragImageView, int toWidth, int toHeight, int duration) {
		this.imageView = dragImageView;
		this.endValue = toWidth;
		this.progress = toHeight;
		this.duration = duration;
		// The vertical step is the horizontal step of maxStep scaled by duration/toHeight. For
		// example, duration 400 and toHeight 200 give stepRatio 2, so xStep is 8 and yStep is 16.
		stepRatio = (float) duration / toHeight;
		xStep = maxStep;
		yStep = stepRatio * maxStep;
	}

	private Void runAnimation() {

		while (progress <= endValue) {
			// The int edges take float steps, so each result is truncated back to an int.
			left -= xStep;
			top -= yStep;
			right += xStep;
			bottom += yStep;
			// progress grows by twice the horizontal step, 16 per frame with maxStep 8, because
			// both the left and right edges move. The loop stops once progress passes endValue.
			progress += 2 * xStep;

			if (left < imageView.initLeft)
				left = imageView.initLeft;
			if (right >imageView. initRight)
				right = imageView.initRight;
			if (top < imageView.initTop)
				top = imageView.initTop;
			if (bottom > imageView.initBottom)
				bottom = imageView.initBottom;
			Log.e("jj", "top=" + top + ",bottom=" + bottom + ",left=" + left + ",right=" + right);
			publishBounds(left, top, right, bottom);
			// 线程休眠
			try {
				Thread.sleep(10);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		}

		return null;
	}

	private void publishBounds(Integer... bounds) {
		super.onProgressUpdate(bounds);
		// doInBackground runs off the UI thread, so the frame is posted through the view's
		// activity instead of being applied directly.
		imageView.activity.runOnUiThread(new FrameUpdateRunnable(this, bounds));
	}

	public final void setBounds(int left, int top, int right, int bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	@Override
	protected final Void doInBackground(Object... params) {
		return runAnimation();
	}

	@Override
	protected final void onProgressUpdate(Object... objects) {
		publishBounds((Integer[]) objects);
	}

}
