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
	/**
	 * Opens order detail from the pending-payment list; list position 0 is a header row.
	 */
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
		activity.lastTime = System.currentTimeMillis();
		// The valid range is 1 through size because of the header row; position 1 maps to
		// orderList.get(0).
		if (position > 0 && position <= activity.orderList.size()) {
			// 跳转到订单详情
			ShopGoodsData shopGoodsData = (ShopGoodsData) activity.orderList.get(position-1);
			// A new address object is made on every click, so an earlier order's address never
			// leaks into this one.
			activity.accountAddress =  new AccountAddressData();
			String t1 ="";
			String t2 ="";
			String t3="";
			String orderAdd=shopGoodsData.getAddress();
			try{// 地址格式：收货人姓名:xxx,联系电话:xxx,联系人地址:xxx
				// Text before the name label becomes address, text between the labels becomes
				// name, and the rest becomes phone; for "A收货人姓名:B联系电话:C" that gives A, B and C.
				String[] args1 = orderAdd.split("收货人姓名:");
				t1=args1[0];
				String[] args2 = args1[1].split("联系电话:");
				t2= args2[0];
				t3= args2[1];
				activity.accountAddress.setAddress(t1);
				activity.accountAddress.setReceiver(t2);
				activity.accountAddress.setPhone(t3);
			}catch(Exception e){}		
			// 创建订单详情Intent
			// 订单列表
			List<ShopGoodsData> checkedList = new ArrayList<ShopGoodsData>();
			checkedList.add(shopGoodsData);
			
			String so_no = shopGoodsData.getOrderNo();
			String statusName =  shopGoodsData.getStateName();
			String payStatus = shopGoodsData.getStatus();
			Double orderTotal = shopGoodsData.getTotalAmount();
			// String.valueOf turns a null total into the text "null".
			String order_total = String.valueOf(orderTotal);
			Double carriage =shopGoodsData.getFreight();// 运费
			String pay_type_id = shopGoodsData.getPayType();
			Intent intent = new Intent(activity, OrderDetailActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("so_no", so_no);
			intent.putExtra("checkedList", (Serializable) checkedList);
			intent.putExtra("accountAddressData", activity.accountAddress);
			intent.putExtra("carriage", carriage);
			intent.putExtra("orderTotal", order_total);
			intent.putExtra("pay_type_id", pay_type_id);
			activity.startActivity(intent);			
		}
	}
}
