/*
 * Runnable run on the UI thread that applies one frame, ordered left, top, right, bottom, to the
 * owning task's image view.
 */
package com.obvalio.yiwandian.view;

final class FrameUpdateRunnable implements Runnable {
	private final Integer[]              bounds;
	final FrameAnimateTask owner;

	FrameUpdateRunnable(FrameAnimateTask task, Integer[] bounds) {
		this.owner = task;
		this.bounds = bounds;
	}

	@Override
	public final void run() {
		owner.imageView.setFrame(bounds[0], bounds[1], bounds[2], bounds[3]);
	}
}
