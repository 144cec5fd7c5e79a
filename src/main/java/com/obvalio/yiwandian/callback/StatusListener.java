/*
 * Listener with two no-argument hooks, called when an operation starts and when it finishes.
 */
package com.obvalio.yiwandian.callback;

public interface StatusListener {
	/**
	 * 操作开始回调
	 */
	void onStart();

	/**
	 * 操作结束回调
	 */
	void onFinish();
}
