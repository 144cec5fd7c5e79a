/*
 * Any click on the bound view asks MainActivity to select the tab labelled 壹万店 via selectTab.
 */
package com.obvalio.yiwandian.activity;

import android.view.View;

final class ShopTabClickListener implements View.OnClickListener {
	final MainActivity activity;
	
	ShopTabClickListener(final MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final View view) {
		activity.selectTab("壹万店");
	}
}
