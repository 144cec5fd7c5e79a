/*
 * Empties displayGoods before calling initRecommend, so that call starts from an empty list, then
 * logs the current page number.
 */
package com.obvalio.yiwandian.activity.home;

import android.view.View;

import com.obvalio.yiwandian.util.Logger;

final class HomeRefreshClickListener implements View.OnClickListener
{
	final HomeActivity activity;
	
	HomeRefreshClickListener(HomeActivity homeActivity) {
		super();
		activity = homeActivity;
	}

	public final void onClick(View view)
	{
		activity.displayGoods.clear();
		activity.initRecommend();
		Logger.logDebug("shopapp", "pageNum" + activity.pageNumber);
	}
}
