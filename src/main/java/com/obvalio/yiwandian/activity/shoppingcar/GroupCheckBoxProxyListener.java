/*
 * Sends a tap on the shop check box to its layout via performClick, so the layout's listener runs
 * the one selection toggle for both.
 */
package com.obvalio.yiwandian.activity.shoppingcar;

import android.view.View;
import android.widget.LinearLayout;

final class GroupCheckBoxProxyListener implements View.OnClickListener {
	final ShoppingCartAdapter adapter;
	private final LinearLayout layout;
	
	GroupCheckBoxProxyListener(ShoppingCartAdapter adapter, LinearLayout linearLayout) {
		this.adapter = adapter;
		this.layout = linearLayout;
	}
	
	public final void onClick(View v) {
		layout.performClick();
	}
	
}
