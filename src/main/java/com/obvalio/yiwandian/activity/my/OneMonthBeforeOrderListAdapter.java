/*
 * Renders ShopGoodsData orders as list rows. Each row has a header with the shop name, order
 * number, state name, creation time and total. It also has a pay button and a nested block of
 * goods rows that is rebuilt on every bind. Tapping the shop header opens the shop, the pay button
 * opens the payment page, and each goods row gets a listener holding its item and order.
 */
package com.obvalio.yiwandian.activity.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.bean.GoodsDetailData;
import com.obvalio.yiwandian.bean.ShopGoodsData;
import com.obvalio.yiwandian.image.ImageLoaderUtil;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.util.Logger;
import com.obvalio.yiwandian.view.FontTextView;
import com.obvalio.yiwandian.view.MyImageView;

import java.util.List;

final class OneMonthBeforeOrderListAdapter extends BaseAdapter {

	Context context;
	LayoutInflater inflater;
	List orders = null;
	final OneMonthBeforeOrdersActivity activity;
	
	public OneMonthBeforeOrderListAdapter(OneMonthBeforeOrdersActivity activity, Context context, List orders) {
		super();
		this.activity = activity;
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.orders = orders;
	}
	
	public final void setOrders(List orders) {
		this.orders = orders;
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return orders.size();
	}

	@Override
	public final Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ShopGoodsData order = (ShopGoodsData) orders.get(position);
		// Only the row view is recycled; there is no holder, so every bind repeats the
		// findViewById lookups on it.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.order_item, null);		
		}
		
        // The creation time is shown to the minute, using the pattern yyyy-MM-dd HH:mm.
        String createTime = AppUtils.formatDate(order.getCreateDate(), "yyyy-MM-dd HH:mm");
		String orderCode = order.getOrderNo();
		String status = order.getStateName();
		String statusCode = order.getStatus();
		// This total is unboxed with doubleValue below, so every order needs a non-null total
		// amount.
		Double total = order.getTotalAmount();
		
		((FontTextView) convertView.findViewById(R.id.shop_name)).setText(order.getCompanyName());
		LinearLayout shopLayout = (LinearLayout) convertView.findViewById(R.id.shop_layout);
		shopLayout.setOnClickListener(new OneMonthBeforeOrderShopClickListener(this, order));
		((FontTextView) convertView.findViewById(R.id.tv_order_code)).setText("订单号："
				+ orderCode);
		((FontTextView) convertView.findViewById(R.id.tv_order_status)).setText(status);
		((FontTextView) convertView.findViewById(R.id.tv_get_order_time)).setText(createTime);
		((FontTextView) convertView.findViewById(R.id.tv_order_total_price)).setText("￥"+AppUtils.formatPrice(total.doubleValue()));
		FontTextView operation = ((FontTextView) convertView.findViewById(R.id.tv_order_operation));
        // Only status code "1" shows the pay button; any other code, including null, hides it,
        // which also matters when the row is recycled from a payable order.
        if ("1".equals(statusCode)) {
            operation.setVisibility(View.VISIBLE);
            operation.setText("去支付");
            operation.setOnClickListener(new OneMonthBeforeOrderPayClickListener(this, orderCode, order));
        } else {
            operation.setVisibility(View.GONE);
        }
        
        LinearLayout goodsLayout = (LinearLayout)convertView.findViewById(R.id.ll_order_goods);
        // Clearing first keeps a recycled row from still showing the goods of the order it
        // displayed before.
        goodsLayout.removeAllViews();
		List goods = order.getGoods();
		
		// The goods list is read without a null check, so every order must carry a goods list,
		// even an empty one.
		Logger.logDebug("mallapp", "orderGoodsInfoList的大小：" + goods.size());
		for(int j = 0; j < goods.size(); j++){
			final GoodsDetailData item = (GoodsDetailData)goods.get(j);
			View subItem = inflater.inflate(R.layout.order_goods_item, null);
			MyImageView productImage = (MyImageView) subItem.findViewById(R.id.goods_image);
			((FontTextView) subItem.findViewById(R.id.goods_name)).setText(item.getGoodsName());
			((FontTextView) subItem.findViewById(R.id.goods_id)).setText("编号："+item.getGoodsId());
			((FontTextView) subItem.findViewById(R.id.goods_qty)).setText("数量："+String.valueOf(item.getQty()));
			((FontTextView) subItem.findViewById(R.id.sale_price)).setText("￥"+AppUtils.formatPrice(item.getSalePrice()));
			  
			// Goods rows are freshly inflated, so an item without an image path simply keeps the
			// layout's default image.
			if (item.getImagePath() != null && item.getImagePath().length() > 0) {
				ImageLoaderUtil.displayImage(item.getImagePath(), productImage, R.drawable.loading_iamge);
			} 
		   
			goodsLayout.addView(subItem);
			// Each goods row gets its own listener holding both the item and its order.
			subItem.setOnClickListener(new OneMonthBeforeOrderGoodsClickListener(this, item, order));
		}
		return convertView;
		
	}

}
