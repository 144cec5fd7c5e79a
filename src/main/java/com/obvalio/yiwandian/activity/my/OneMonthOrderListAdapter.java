/*
 * Backs the one-month order list. Each row shows one order's shop, number, status, formatted time
 * and total, plus one nested product row per item, rebuilt on every getView call. The adapter
 * holds the list object it is given, and setOrders swaps that list and redraws. Rows wire click
 * listeners that open the shop, a product's detail, or, for unpaid orders, the payment page; each
 * listener reaches the owning activity through this adapter's activity field.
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

/**
 * Class:全部订单Adapter
 */
final class OneMonthOrderListAdapter extends BaseAdapter {
	Context context;
	/**
	 * Owning activity; the row click listeners read it through this field to start screens.
	 */
	final OneMonthOrdersActivity activity;
	LayoutInflater inflater;
	/**
	 * Raw list of ShopGoodsData, held by reference and not copied; getView casts each element.
	 */
	List orders = null;

	public OneMonthOrderListAdapter(OneMonthOrdersActivity activity,Context context, List orders) {
		super();
		this.activity=activity;
		this.context = context;
		inflater=LayoutInflater.from(context);
		this.orders = orders;
	}

	public final void setOrders(List orders) {
		this.orders = orders;
		notifyDataSetChanged();
	}

	public final int getCount() {
		return orders.size();
	}

	public final Object getItem(int position) {
		return orders.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView,
			ViewGroup parent) {
		// Position indexes orders directly here, with no header offset.
		ShopGoodsData shopGoods = (ShopGoodsData) orders
				.get(position);
		View view = convertView;

		// A recycled row keeps its old content, so every text, the pay button's visibility and the
		// product rows are overwritten below for this position.
		if (view == null) {
			// 获取LayoutInflater实例
			view = inflater.inflate(R.layout.order_item, null);
		}

		String orderTime = shopGoods.getCreateDate();
		String orderTimeText = AppUtils.formatDate(orderTime,
				"yyyy-MM-dd HH:mm");
		String orderId = shopGoods.getOrderNo();
		String orderStatusName = shopGoods.getStateName();
		String orderStatus = shopGoods.getStatus();
		Double amount = shopGoods.getTotalAmount();

		FontTextView shopTextView = view.findViewById(R.id.shop_name);
		shopTextView.setText(shopGoods.getCompanyName());
		LinearLayout shopLayout = view.findViewById(R.id.shop_layout);
		// A new listener on each call ties the shop header to this row's current order.
		shopLayout.setOnClickListener(new OneMonthOrderShopClickListener(this, shopGoods));

		FontTextView orderCodeTextView = view
				.findViewById(R.id.tv_order_code);
		orderCodeTextView.setText("订单号：" + orderId);

		FontTextView orderStatusTextView = view
				.findViewById(R.id.tv_order_status);
		orderStatusTextView.setText(orderStatusName);	

		FontTextView orderTimeTextView = view
				.findViewById(R.id.tv_get_order_time);
		orderTimeTextView.setText(orderTimeText);

		FontTextView totalPriceTextView = view
				.findViewById(R.id.tv_order_total_price);
		totalPriceTextView.setText("￥" + AppUtils.formatPrice(amount));

		FontTextView operationTextView = view
				.findViewById(R.id.tv_order_operation);
		// Only status "1" shows the pay button. Any other status hides it, which also clears a
		// button left visible on a recycled row.
		if ("1".equals(orderStatus)) {// 待付款
			operationTextView.setVisibility(View.VISIBLE);
			operationTextView.setText("去支付");
			operationTextView.setOnClickListener(new OneMonthOrderPayClickListener(this, orderId, shopGoods));
		} else {
			operationTextView.setVisibility(View.GONE);
		}

		LinearLayout orderGoodsLayout = view
				.findViewById(R.id.ll_order_goods);
		// Drops the product rows from the order this view last showed; without it, recycled rows
		// would pile up products.
		orderGoodsLayout.removeAllViews();

		// 获取商品详细列表
		List<GoodsDetailData> orderGoodsInfoList = shopGoods.getGoods();
		// Needs a non-null goods list; an empty list leaves the product area blank.
		Logger.logDebug("yiwandian", "orderGoodsInfoList的大小："
				+ orderGoodsInfoList.size());
		// 根据订单商品列表构建订单详细商品
		for (int i = 0; i < orderGoodsInfoList.size(); i++) {
			GoodsDetailData goodsDetailData = orderGoodsInfoList.get(i);

			// 获取LayoutInflater实例
			View singleOrderGoodsLayout = inflater.inflate(
					R.layout.order_goods_item, null);
			// 商品图片
			MyImageView goodsImageView = singleOrderGoodsLayout
					.findViewById(R.id.goods_image);
			FontTextView singleOrderNameTv = singleOrderGoodsLayout
					.findViewById(R.id.goods_name);
			singleOrderNameTv.setText(goodsDetailData.getGoodsName()); // 商品名称
			FontTextView singleOrderIdTv = singleOrderGoodsLayout
					.findViewById(R.id.goods_id);
			singleOrderIdTv.setText("编号："
					+ goodsDetailData.getGoodsId());
			FontTextView singleOrderQtyTv = singleOrderGoodsLayout
					.findViewById(R.id.goods_qty);
			singleOrderQtyTv.setText("数量："
					+ String
					.valueOf(goodsDetailData.getQty()));
			FontTextView singleOrderGoodsPriceTv = singleOrderGoodsLayout
					.findViewById(R.id.sale_price);
			// 商品价格文本
			singleOrderGoodsPriceTv.setText("￥"
					+ AppUtils.formatPrice(goodsDetailData.getSalePrice()));
			// 直接加载网络图片
			if ((goodsDetailData.getImagePath() != null && goodsDetailData.getImagePath().length() > 0)) {
				// Each product view is inflated fresh, so when the path is null or empty it keeps
				// the image its layout defines.
				ImageLoaderUtil.displayImage(goodsDetailData.getImagePath(),
						goodsImageView, R.drawable.loading_iamge);
			}
			// 加入商品父视图
			orderGoodsLayout.addView(singleOrderGoodsLayout);
			// Each product row gets its own listener carrying that product and its order.
			singleOrderGoodsLayout.setOnClickListener(new OneMonthOrderGoodsClickListener(this, goodsDetailData, shopGoods));
		}
		activity.findViewById(R.id.tv_order_detail);

		return view;
	}

}
