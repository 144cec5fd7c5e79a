/*
 * Buy-now handler for one hot-goods row: logged-out users go to LoginActivity, and logged-in users
 * go to BuyNowActivity carrying the row's goods under the goodsDetailData extra.
 */
package com.obvalio.yiwandian.activity.home;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.activity.my.LoginActivity;
import com.obvalio.yiwandian.activity.order.BuyNowActivity;
import com.obvalio.yiwandian.bean.GoodsDetailData;
import com.obvalio.yiwandian.util.PrefsHelper;

final class ThemesDetailBuyNowClickListener implements View.OnClickListener
{
	final ThemesDetailGoodsAdapter adapter;
	private final GoodsDetailData goods;
	
	ThemesDetailBuyNowClickListener(ThemesDetailGoodsAdapter goodsAdapter, GoodsDetailData model) {
		super();
		adapter = goodsAdapter;
		goods = model;
	}

	public final void onClick(View view)
	{
		// Only the exact string "true" counts as logged in; a missing preference reads as the
		// empty default.
		if(!PrefsHelper.getString("loginstate", "").equals("true")){
			Intent intent = new Intent(adapter.activity, LoginActivity.class);
			// FLAG_ACTIVITY_SINGLE_TOP reuses the target if it is already on
			// top.
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			adapter.activity.startActivity(intent);
		}else{
			Intent intent = new Intent(adapter.activity, BuyNowActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			// putExtra takes the object itself, so GoodsDetailData must be a type putExtra
			// accepts, such as Serializable or Parcelable.
			intent.putExtra("goodsDetailData", goods);
			adapter.activity.startActivity(intent);
		}
	}
}
