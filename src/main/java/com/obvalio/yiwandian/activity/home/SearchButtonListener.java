/*
 * Starts a goods search from the search box. It hides the keyboard, stores the text as the
 * activity's goodKey, and then either warns about an empty key or shows loading and refreshes.
 */
package com.obvalio.yiwandian.activity.home;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.util.Logger;

/**
 * 搜索按钮监听类
 * 
 */
final class SearchButtonListener implements View.OnClickListener {
    final SearchGoodsActivity activity;

	SearchButtonListener(SearchGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// 初始化输入法管理对象
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// 隐藏软键盘
		imm.hideSoftInputFromWindow(activity.searchEditText.getWindowToken(),
				0);
		activity.goodKey = activity.searchEditText.getText().toString();
		// 判断搜索框不能为空或者不能为空格
		if (activity.goodKey.equals("") || activity.goodKey.trim().length() <= 0) {
			AppUtils.showToast(activity, "请输入您想要都买的商品的关键字");
		} else {
			Logger.logDebug("yiwandian", "goodKey===" + activity.goodKey);
			activity.loadingLayout.setVisibility(View.VISIBLE);// 开启加载动画
			activity.onRefresh();// 加载数据
		}

	}
}
