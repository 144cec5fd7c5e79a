/*
 * Cancel button of the favorite dialog: closes the dialog the activity currently holds, without
 * changing the favorites list.
 */
package com.obvalio.yiwandian.activity.my;

import android.view.View;

final class FavoriteCancelDismissListener implements View.OnClickListener{
	final FavoriteCancelClickListener listener;
	
	FavoriteCancelDismissListener(FavoriteCancelClickListener listener){
		this.listener = listener;
	}
	
	@Override
	public final void onClick(View view) {
		listener.adapter.activity.dialog.dismiss();
	}
}
