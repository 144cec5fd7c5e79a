/*
 * Closes the goods detail screen on click, uncovering whatever activity lies beneath it in the
 * task.
 */
package com.obvalio.yiwandian.activity.assort;

import android.view.View;

/**
 * 关闭
 * 
 */
final class FinishClickListener implements View.OnClickListener {

	final GoodsDetailActivity activity;

	FinishClickListener(GoodsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
