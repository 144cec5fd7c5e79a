/*
 * Retries the category load by calling the assort screen's loadGoods when its refresh control is
 * tapped.
 */
package com.obvalio.yiwandian.activity.assort;

import android.view.View;

final class AssortRefreshClickListener implements View.OnClickListener{

	final AssortActivity activity;
	
	
	AssortRefreshClickListener(AssortActivity activity) {
		this.activity = activity;
	}



	@Override
	public void onClick(View v) {
		activity.loadGoods();
	}

}
