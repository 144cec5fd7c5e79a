/*
 * Opens a confirmation dialog when a favorite shop row is tapped. The dialog gets two buttons: one
 * with a listener that removes the captured shop from the favorites, and one with a listener that
 * closes the dialog.
 */
package com.obvalio.yiwandian.activity.my;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.bean.FavoriteShop;
import com.obvalio.yiwandian.view.FontTextView;

final class FavoriteCancelClickListener implements View.OnClickListener{
	final FavoriteShopAdapter adapter;
	private final FavoriteShop shop;

	FavoriteCancelClickListener(FavoriteShopAdapter adapter, FavoriteShop shop){
		this.adapter = adapter;
		this.shop = shop;
	}
	
	@Override
	public final void onClick(View view) {
		
		LayoutInflater inflater =  LayoutInflater.from(adapter.activity);
		View dialogView=inflater.inflate(R.layout.spinnerdialog1, null);
		FontTextView cancelFav = (FontTextView) dialogView.findViewById(R.id.ftv_cancel_favorite);
		FontTextView cancelOption = (FontTextView) dialogView.findViewById(R.id.ftv_cancel_option);
	
		// The dialog is kept on the activity so the dismiss listener and the result runnable can
		// close it later; each tap replaces the previous reference.
		adapter.activity.dialog = new Dialog(adapter.activity, R.style.MyDialog);
		adapter.activity.dialog.setContentView(dialogView);
		adapter.activity.dialog.show();
		cancelFav.setOnClickListener(new FavoriteCancelConfirmListener(this, shop));
		cancelOption.setOnClickListener(new FavoriteCancelDismissListener(this));
	}
}
