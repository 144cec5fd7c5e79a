/*
 * Opens the order detail screen for a tapped row of the pending-payment list, with the order, its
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
 * Class:待付款订单AdapterView的点击监听
 */
final class PendingPaymentOrderItemClickListener implements AdapterView.OnItemClickListener {
	final PendingPaymentOrderActivity activity;	
	PendingPaymentOrderItemClickListener(PendingPaymentOrderActivity activity) {
		super();
		this.activity=activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view,int position, long id) {
		// 防止快速重复点击
		if (System.currentTimeMillis() - activity.lastTime < 1500) {
			return;
		}
		// Stored before the position check, so even a tap on a non-order row restarts the 1500 ms
		// guard.
		activity.lastTime = System.currentTimeMillis();
		// Row 0 carries no order, and row p maps to orderList index p - 1; e.g. row 1 opens the
		// first order. Rows past the last order are ignored.
		if (position > 0 && position <= activity.orderList.size()) {
			// 跳转到订单详情
			ShopGoodsData shopGoodsData = (ShopGoodsData) activity.orderList.get(position-1);
			activity.accountAddress =  new AccountAddressData();
			String street ="";
			String city ="";
			String district="";
			String address=shopGoodsData.getAddress();
			// The part before the receiver label becomes the address, and the rest is split on the
			// phone label; e.g. "X收货人姓名:Y联系电话:Z" gives address X, receiver Y, phone Z. Any throw,
			// such as from a missing label or a null address, skips all the setters and leaves the
			// fields empty.
			try{// 地址格式：收货人姓名:xxx,联系电话:xxx,联系人地址:xxx
				String[] addressParts = address.split("收货人姓名:");
				street=addressParts[0];
				String[] contactParts = addressParts[1].split("联系电话:");
				city= contactParts[0];
				district= contactParts[1];
				activity.accountAddress.setAddress(street);
				activity.accountAddress.setReceiver(city);
				activity.accountAddress.setPhone(district);
			}catch(Exception e){}		
			// 创建订单详情Intent
			// 订单列表
			List<ShopGoodsData> checkedList = new ArrayList<ShopGoodsData>();
			checkedList.add(shopGoodsData);
			
			String orderNo = shopGoodsData.getOrderNo();
			Double orderTotal = shopGoodsData.getTotalAmount();
			String orderTotalText = String.valueOf(orderTotal);
			Double carriage =shopGoodsData.getFreight();// 运费
			String payTypeId = shopGoodsData.getPayType();
			Intent intent = new Intent(activity, OrderDetailActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("so_no", orderNo);
			intent.putExtra("checkedList", (Serializable) checkedList);
			intent.putExtra("accountAddressData", activity.accountAddress);
			intent.putExtra("carriage", carriage);
			intent.putExtra("orderTotal", orderTotalText);
			intent.putExtra("pay_type_id", payTypeId);
			activity.startActivity(intent);			
		}
	}
}
