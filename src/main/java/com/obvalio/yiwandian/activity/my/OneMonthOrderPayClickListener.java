/*
 * Starts the in-app web page for paying one unpaid order, titled as order payment. The page URL
 * carries the order number, the order's source type and single=true.
 */
package com.obvalio.yiwandian.activity.my;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.activity.order.WebViewActivity;
import com.obvalio.yiwandian.bean.ShopGoodsData;
import com.obvalio.yiwandian.util.AppUtils;

/**
 * Class:全部订单支付监听
 */
final class OneMonthOrderPayClickListener implements View.OnClickListener {
	final OneMonthOrderListAdapter adapter;
	private final String orderId;
	private final ShopGoodsData shopGoods;

	OneMonthOrderPayClickListener(OneMonthOrderListAdapter adapter, String orderId,ShopGoodsData shopGoods) {
		super();
		this.adapter=adapter;
		this.orderId=orderId;
		this.shopGoods=shopGoods;
	}

	public final void onClick(View v) {
		try{
			Intent intent=new Intent(adapter.activity,WebViewActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra(WebViewActivity.EXTRA_TITLE, "订单支付");		
			String url="https://mobileerp.shop.example/mall/api/platfrom/saleorder/orderpay.html?orderId="
				+orderId+"&type="+shopGoods.getFromType()+"&single="+true;
			intent.putExtra(WebViewActivity.EXTRA_URL, url);		
			// The result request goes through the parent activity. If there is none, getParent()
			// returns null, and the resulting NullPointerException lands in the catch, which shows
			// the payment-failure toast.
			adapter.activity.getParent().startActivityForResult(intent, 0);
		}catch(Exception e){
			e.printStackTrace();
			AppUtils.showToast(adapter.activity, "支付失败");
		}	
	}
}
