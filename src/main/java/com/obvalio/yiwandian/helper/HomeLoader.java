/*
 * Starts the home-screen data requests. Each method wraps its arguments in a task, starts a new
 * Thread for it and returns at once. The task later calls the callback from that background
 * thread, not from the Activity's UI thread.
 */
package com.obvalio.yiwandian.helper;

import android.app.Activity;

import com.obvalio.yiwandian.callback.ResultCallback;

public final class HomeLoader {
	/**
	 * Read by every task for its EventTracker events.
	 */
	Activity activity = null;

	public HomeLoader(Activity activity) {
		this.activity = activity;
	}

	// 一元秒杀
	public synchronized void loadPanicBuying(int page, ResultCallback callback) {
		// synchronized covers only creating and starting the thread, so overlapping calls still
		// run their requests in parallel and their callbacks may arrive in any order.
		new Thread(new PanicBuyingTask(this, page, callback)).start();
	}

	/**
	 * 主题馆板块
	 *
	 * @param callback Defined callback method
	 */
	public synchronized void loadThemePavilion(ResultCallback callback) {
		new Thread(new ThemePavilionTask(this, callback)).start();
	}

	/**
	 * 获取主题活动
	 *
	 * @param themeId  Theme ID
	 * @param callback Defined callback method
	 */
	public synchronized void loadThemeEvents(String themeId, ResultCallback callback) {
		new Thread(new ThemeEventsTask(this, themeId, callback)).start();
	}

	// 新品
	public synchronized void loadNewMerchandise(int type, ResultCallback callback) {
		new Thread(new NewMerchandiseTask(this, type, callback)).start();
	}

	public synchronized void loadThemeGoods(String themeId, ResultCallback callback) {
		new Thread(new ThemeHotGoodsTask(this, themeId, callback)).start();
	}
}
