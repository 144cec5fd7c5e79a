/*
 * Click listener that reloads the search screen by calling the activity's initData each time it is
 * tapped.
 */
package com.obvalio.yiwandian.activity.home;

import android.view.View;

/**
 * 重新加载监听类
 * 
 */
final class SearchGoodsReloadListener implements View.OnClickListener {
	SearchGoodsReloadListener(SearchGoodsActivity activity) {
		this.activity = activity;
	}

    final SearchGoodsActivity activity;

    @Override
    public final void onClick(View v) {
		activity.initData();
	}
}
