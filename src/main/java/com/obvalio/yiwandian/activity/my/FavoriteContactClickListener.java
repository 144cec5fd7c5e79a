/*
 * On tap, opens the phone dialer with a fixed number written into the intent, started through the
 * adapter's activity.
 */
package com.obvalio.yiwandian.activity.my;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 联系店铺：打开拨号界面，号码为列表中显示的联系电话
 */
final class FavoriteContactClickListener implements View.OnClickListener {
	final FavoriteShopAdapter adapter;

	FavoriteContactClickListener(FavoriteShopAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000-123-456"));
		// The adapter is not a Context, so its activity field is what starts the dialer intent.
		adapter.activity.startActivity(intent);
	}
}
