package com.obvalio.yiwandian.activity.my;

import android.view.View;

/**
 * Closes the dialog held by the activity without sending a request.
 */
final class FavoriteCancelDismissListener implements View.OnClickListener{
	final FavoriteCancelClickListener holder;
	
	FavoriteCancelDismissListener(FavoriteCancelClickListener param){
		holder = param;
	}
	
	@Override
	public final void onClick(View view) {
		holder.adapter.activity.dialog.dismiss();
	}
}
