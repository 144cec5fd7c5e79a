/*
 * Starts a goods search from the assort screen's search input, passing the typed text as the
 * "goodkey" extra. Blank or whitespace-only input only shows a prompt toast.
 */
package com.obvalio.yiwandian.activity.assort;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.activity.home.SearchGoodsActivity;
import com.obvalio.yiwandian.util.AppUtils;

final class SearchClickListener implements View.OnClickListener {

	final AssortActivity activity;

	SearchClickListener(AssortActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, SearchGoodsActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		activity.searchKeyword = activity.searchInput.getText().toString();
		intent.putExtra("goodkey", activity.searchKeyword);
		if (activity.searchKeyword.equals("")
				|| activity.searchKeyword.trim().length() <= 0) {
			AppUtils.showToast(activity, "请输入您想要购买的商品的关键字");
		} else {
			// The input box is cleared before launching, so it is empty on return, while
			// searchKeyword still holds the text that was searched.
			activity.searchInput.setText("");
			activity.startActivity(intent);
		}
	}
}
