/*
 * Opens the order detail screen for a tapped row of the one-month order list, with the order, its
 * parsed address, total, freight and pay type as extras.
 */
package com.obvalio.yiwandian.activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obvalio.yiwandian.activity.order.OrderDetailActivity;
import com.obvalio.yiwandian.bean.AccountAddressData;
import com.obvalio.yiwandian.bean.ShopGoodsData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一个月内订单ListView的点击监听
 */
final class OneMonthOrderItemClickListener implements AdapterView.OnItemClickListener {
	final OneMonthOrdersActivity activity;
	OneMonthOrderItemClickListener(OneMonthOrdersActivity activity) {
		super();
		this.activity=activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// 防止快速重复点击
		if (System.currentTimeMillis() - activity.lastClickTime < 1500) {
			return;
		}
		// Set before the position check, so even a tap on a non-order row starts a new 1500 ms
		// window.
		activity.lastClickTime = System.currentTimeMillis();
		// Position 0 holds no order, so row p maps to orders index p - 1; e.g. position 3 opens
		// orders.get(2), and positions past the last order do nothing.
		if (position > 0 && position <= activity.orders.size()) {
			// 跳转到订单详情
			ShopGoodsData shopGoodsData = (ShopGoodsData) activity.orders.get(position-1);
				
			activity.accountData =  new AccountAddressData();
			String street ="";
			String city ="";
			String district="";
			String address=shopGoodsData.getAddress();
			// Text before the receiver label becomes the address, and the rest is split on the
			// phone label; e.g. "A收货人姓名:B联系电话:C" gives address A, receiver B, phone C. A missing
			// label or a null address throws inside the try, so no setter runs and the fields stay
			// empty.
			try{				
				// 地址格式：收货人姓名:xxx,联系电话:xxx,联系人地址:xxx
				String[] addressParts = address.split("收货人姓名:");
				street=addressParts[0];
				String[] contactParts = addressParts[1].split("联系电话:");
				city= contactParts[0];
				district= contactParts[1];
				activity.accountData.setAddress(street);
				activity.accountData.setReceiver(city);
				activity.accountData.setPhone(district);
				
			}catch(Exception e){}		
			
			// 创建订单详情Intent
			// 订单列表
			List<ShopGoodsData> checkedList = new ArrayList<ShopGoodsData>();
			checkedList.add(shopGoodsData);
			
			String orderNo = shopGoodsData.getOrderNo();
			Double orderTotal = shopGoodsData.getTotalAmount();
			// A null total becomes the text "null" rather than throwing.
			String orderTotalText = String.valueOf(orderTotal);
			Double carriage =shopGoodsData.getFreight();// 运费
			String payTypeId = shopGoodsData.getPayType();
			Intent intent = new Intent(activity, OrderDetailActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("so_no", orderNo);
			intent.putExtra("checkedList", (Serializable) checkedList);
			intent.putExtra("accountAddressData", activity.accountData);
			intent.putExtra("carriage", carriage);
			intent.putExtra("orderTotal", orderTotalText);
			intent.putExtra("pay_type_id", payTypeId);
			activity.startActivity(intent);
		}
	}
}
