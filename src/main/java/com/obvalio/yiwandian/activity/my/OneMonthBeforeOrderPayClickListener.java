/*
 * Opens the in-app web view on the order payment page with the title set. The query carries the
 * order number, the order's from-type and single=true.
 */
package com.obvalio.yiwandian.activity.my;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.activity.order.WebViewActivity;
import com.obvalio.yiwandian.bean.ShopGoodsData;
import com.obvalio.yiwandian.util.AppUtils;

final class OneMonthBeforeOrderPayClickListener implements View.OnClickListener{

	final OneMonthBeforeOrderListAdapter adapter;
	
	private final String orderId;
	private final ShopGoodsData order;
	
	OneMonthBeforeOrderPayClickListener(OneMonthBeforeOrderListAdapter adapter, String orderId, ShopGoodsData order){
		this.adapter = adapter;
		this.orderId = orderId;
		this.order = order;
	}
	
	@Override
	public final void onClick(View view) {
		
		try{
			Intent intent = new Intent(adapter.activity, WebViewActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra(WebViewActivity.EXTRA_TITLE, "订单支付");
			intent.putExtra(
					WebViewActivity.EXTRA_URL,
					"https://erp.shop.example/mall/api/platfrom/saleorder/orderpay.html?orderId="
							+ orderId + "&type="+order.getFromType()+"&single=true");
			// The web view is started from the parent activity with request code 0, so any result
			// goes to the parent. Any exception while building or starting the intent, including
			// one from a null parent, is printed and reported with a payment-failure toast.
			adapter.activity.getParent().startActivityForResult(intent, 0);
		}catch(Exception ex){
			ex.printStackTrace();
			AppUtils.showToast(adapter.activity, "支付失败");
		}
	}
}
