/*
 * Reads the search box into the activity's searchKeyword and opens SearchGoodsActivity with it as
 * the goodkey extra, unless the keyword is blank.
 */
package com.obvalio.yiwandian.activity.home;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.util.AppUtils;

final class HomeSearchClickListener implements View.OnClickListener
{
	final HomeActivity activity;
	
	HomeSearchClickListener(HomeActivity homeActivity) {
		super();
		activity = homeActivity;
	}

	public final void onClick(View view)
	{
		Intent intent = new Intent(activity, SearchGoodsActivity.class);
		// FLAG_ACTIVITY_SINGLE_TOP plus FLAG_ACTIVITY_CLEAR_TOP: an existing
		// search screen is reused and the screens above it are cleared.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.searchKeyword = activity.searchEditText.getText().toString();
		intent.putExtra("goodkey", activity.searchKeyword);
		// Whitespace-only input counts as blank: "  " trims to length 0 and shows a toast, leaving
		// the box and the keyword as typed.
		if(activity.searchKeyword.equals("") || activity.searchKeyword.trim().length() <= 0){
			AppUtils.showToast(activity, "\u8BF7\u8F93\u5165\u60A8\u60F3\u8981\u8D2D\u4E70\u7684\u5546\u54C1\u7684\u5173\u952E\u5B57");
		}else{
			// The box is cleared before leaving, so returning to the home screen shows it empty.
			activity.searchEditText.setText("");
			activity.startActivity(intent);
		}
	}
}
