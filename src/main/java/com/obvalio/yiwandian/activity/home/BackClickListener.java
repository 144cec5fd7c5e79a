/*
 * Click listener that closes the search goods screen by calling finish on the activity it was
 * given.
 */
package com.obvalio.yiwandian.activity.home;

import android.view.View;

/**
 * 返回按钮监听类
 * 
 */
final class BackClickListener implements View.OnClickListener {
	BackClickListener(SearchGoodsActivity activity) {
		this.activity = activity;
	}

    final SearchGoodsActivity activity;

    @Override
    public final void onClick(View v) {
		activity.finish();

	}
}
