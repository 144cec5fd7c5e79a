/*
 * Opens the order detail screen for a tapped order, ignoring taps that come within 1500 ms of the
 * previous one. It splits the order's address text into address, receiver and phone. It then
 * passes the order as a one-element list, along with its number, total, freight and pay type.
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

final class OneMonthBeforeOrderItemClickListener implements AdapterView.OnItemClickListener{
	final OneMonthBeforeOrdersActivity activity;
	
	OneMonthBeforeOrderItemClickListener(OneMonthBeforeOrdersActivity activity){
		this.activity = activity;
	}
		
	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		if(System.currentTimeMillis() - activity.lastClickTime < 1500L){
			return;
		}
		activity.lastClickTime = System.currentTimeMillis();
		
		// Positions are offset by one against the orders, so position 0 and positions past the
		// last order open nothing.
		if(position > 0 && position <= activity.orders.size()){
			ShopGoodsData order = (ShopGoodsData)activity.orders.get(position - 1);
			// A new AccountAddressData is created for each accepted tap and stored on the activity
			// before it is passed on.
			activity.accountData = new AccountAddressData();
			String address = order.getAddress();
			try{
				// Example: "A收货人姓名:B联系电话:C" gives address A, receiver B and phone C; if either
				// marker is missing, indexing parts[1] throws, the exception is swallowed and none
				// of the three setters runs.
				String[] parts = address.split("收货人姓名:");
				String street = parts[0];
			
				parts = parts[1].split("联系电话:");
				String city = parts[0];
				String district = parts[1];
			
				activity.accountData.setAddress(street);
				activity.accountData.setReceiver(city);		
				activity.accountData.setPhone(district);
				
			}catch(Exception ex){
				
			}

			List orders = new ArrayList();
			orders.add(order);
		
			String code = order.getOrderNo();
			// Converting through a double means a whole total such as 12 is sent as "12.0", while
			// 12.5 stays "12.5".
			String total = String.valueOf(Double.valueOf(order.getTotalAmount()));
			Double freight = order.getFreight();
			String payMethod = order.getPayType();
				
			Intent intent = new Intent(activity, OrderDetailActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("so_no", code);
			intent.putExtra("checkedList", (Serializable) orders);
			intent.putExtra("accountAddressData", activity.accountData);
			intent.putExtra("carriage", freight);
			intent.putExtra("orderTotal", total);
			intent.putExtra("pay_type_id", payMethod);
			activity.startActivity(intent);
		}

	}
}
