/*
 * Shows a placed order read entirely from the launching intent: order number, total, goods
 * subtotal, carriage, payment label, the receiver's details, and the goods grouped by shop.
 * initViews looks up the views, fills in the values, and then builds the goods list as a flat
 * column of inflated rows and one-pixel lines inside goodsListLayout. Each shop row gets a
 * ShopDetailClickListener with its shop data, and each goods row gets an
 * OrderDetailGoodsClickListener with both the goods and its shop.
 */
package com.obvalio.yiwandian.activity.order;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.activity.BaseActivity;
import com.obvalio.yiwandian.bean.AccountAddressData;
import com.obvalio.yiwandian.bean.GoodsDetailData;
import com.obvalio.yiwandian.bean.ShopGoodsData;
import com.obvalio.yiwandian.image.ImageLoaderUtil;
import com.obvalio.yiwandian.util.ActivityStack;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.view.FontTextView;
import com.obvalio.yiwandian.view.MyImageView;

import java.util.Iterator;
import java.util.List;

/**
 * 订单详情界面
 * 
 */
public class OrderDetailActivity extends BaseActivity {

	private Handler handler = new OrderDetailHandler(this);

	private FontTextView orderIdText;

	private FontTextView orderPriceText;

	private FontTextView goodsTotalText;

	private FontTextView carriageText;

	private FontTextView paymentText;

	private LinearLayout goodsListLayout;

	private FontTextView nameText;

	private FontTextView phoneText;

	private FontTextView addressText;

	@Override
	@SuppressWarnings("unchecked")
	public final void initViews() {

		setTitleText("订单详情");
		leftButton.setVisibility(View.VISIBLE);

		// The intent must carry orderTotal as a numeric string, plus checkedList and
		// accountAddressData, since the code below dereferences all three without null checks;
		// carriage defaults to 0 when it is absent.
		String soNo=getIntent().getStringExtra("so_no");
		String payTypeId=getIntent().getStringExtra("pay_type_id");
		String orderTotal = getIntent().getStringExtra("orderTotal");
		double carriage = getIntent().getDoubleExtra("carriage", 0.00);
		List<ShopGoodsData> checkedList = (List<ShopGoodsData>) getIntent().getSerializableExtra("checkedList");
		AccountAddressData accountAddress = getIntent().getParcelableExtra("accountAddressData");

		orderIdText = (FontTextView) findViewById(R.id.order_id);
		orderPriceText = (FontTextView) findViewById(R.id.order_price);
		
		goodsTotalText = (FontTextView) findViewById(R.id.goods_total);
		carriageText = (FontTextView) findViewById(R.id.carriage);

		nameText = (FontTextView) findViewById(R.id.name);
		phoneText = (FontTextView) findViewById(R.id.phone);
		addressText = (FontTextView) findViewById(R.id.address);

		goodsListLayout = (LinearLayout) findViewById(R.id.goods_list_layout);
		paymentText = (FontTextView) findViewById(R.id.payment);

		//赋值
		orderIdText.setText(soNo);
		orderPriceText.setText("￥ " + orderTotal);
		
		// The goods subtotal is the order total minus carriage. For example, orderTotal "58.00"
		// with carriage 8.0 gives 50.0, which is passed through AppUtils.formatPrice. A null or
		// non-numeric orderTotal makes parseDouble throw.
		goodsTotalText.setText("￥ " + AppUtils.formatPrice(Double.parseDouble(orderTotal) - carriage));
		carriageText.setText("￥ " + AppUtils.formatPrice(carriage));
		
		// Only the pay type id PT00006 gets the first label; any other id, including null, gets
		// the second.
		if ("PT00006".equals(payTypeId)) {
			paymentText.setText("支付宝");
		} else {
			paymentText.setText("货到付款");
		}

		// Per shop the list gets a title row and a line, then each goods row, with a line only
		// between goods and between shops. Example: shops with 2 and 1 goods give title, line,
		// goods, line, goods, line, title, line, goods.
		for (Iterator<ShopGoodsData> shopIterator = checkedList.iterator(); shopIterator
				.hasNext();) {
			final ShopGoodsData shopGoodsData = shopIterator.next();
			
			// With a null parent, the layout params of the XML root are not applied; the row is
			// then added straight to goodsListLayout.
			View shopView = LayoutInflater.from(this).inflate(R.layout.order_detail_listview_title, null);
			FontTextView shopNameText = (FontTextView) shopView.findViewById(R.id.shop_name);
			shopNameText.setText(shopGoodsData.getCompanyName());
			shopView.setOnClickListener(new ShopDetailClickListener(this, shopGoodsData));
			goodsListLayout.addView(shopView);
	
			// The divider is a plain LinearLayout one pixel high and full width, filled with the
			// app_line color.
			LinearLayout divider = new LinearLayout(this);
			android.widget.LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 1);
			divider.setLayoutParams(layoutParams);
			divider.setBackgroundColor(OrderDetailActivity.this.getResources().getColor(R.color.app_line));
			goodsListLayout.addView(divider);
			
			// getGoods must not return null; a shop with an empty goods list shows only its title
			// and line.
			for (Iterator<GoodsDetailData> goodsIterator = shopGoodsData.getGoods().iterator(); goodsIterator
					.hasNext();) {
				final GoodsDetailData goodsData = goodsIterator
						.next();
				//商品
				View view = LayoutInflater.from(this).inflate(R.layout.order_detail_listview_item, null);
				
				MyImageView goodImg = (MyImageView) view.findViewById(R.id.goods_image);				
				FontTextView goodName = (FontTextView) view.findViewById(R.id.goods_name);
				FontTextView salePrice = (FontTextView) view.findViewById(R.id.sale_price);
				FontTextView goodsIdText = (FontTextView) view.findViewById(R.id.goods_id);
				FontTextView number = (FontTextView) view.findViewById(R.id.number);
				
				goodName.setText(goodsData.getGoodsName());
				salePrice.setText("￥ " + AppUtils.formatPrice(goodsData.getSalePrice()));
				goodsIdText.setText(goodsData.getGoodsId());
				number.setText(goodsData.getQty() + "");
				
				// A missing or empty image path shows the placeholder drawable directly; otherwise
				// ImageLoaderUtil loads the path, using the same drawable as its placeholder.
				if (goodsData.getImagePath() == null || goodsData.getImagePath().length() <= 0) {
					goodImg.setImageResource(R.drawable.loading_iamge);
				} else {
					ImageLoaderUtil.displayImage(goodsData.getImagePath(), goodImg,
							R.drawable.loading_iamge);
				}

				view.setOnClickListener(new OrderDetailGoodsClickListener(this, goodsData, shopGoodsData));
				goodsListLayout.addView(view);
				
				//如果不是本店最后一个商品
				if (goodsIterator.hasNext()) {
					LinearLayout goodsDivider = new LinearLayout(this);
					android.widget.LinearLayout.LayoutParams goodsDividerParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, 1);
					goodsDivider.setLayoutParams(goodsDividerParams);
					goodsDivider.setBackgroundColor(OrderDetailActivity.this.getResources().getColor(R.color.app_line));
					goodsListLayout.addView(goodsDivider);
				}
				
			}
			
			//不是最后一个店铺
			if (shopIterator.hasNext()) {
				// The same test applies at shop level, so a line is added only when another shop
				// follows, and none comes after the last shop's goods.
				LinearLayout shopDivider = new LinearLayout(this);
				android.widget.LinearLayout.LayoutParams shopDividerParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, 1);
				shopDivider.setLayoutParams(shopDividerParams);
				shopDivider.setBackgroundColor(OrderDetailActivity.this.getResources().getColor(R.color.app_line));
				goodsListLayout.addView(shopDivider);
			}
			
		}
		
		// These views show the address's receiver, phone and address.
		nameText.setText(accountAddress.getReceiver());
		phoneText.setText(accountAddress.getPhone());
		addressText.setText(accountAddress.getAddress());

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, which calls initViews and looks up
		// these views.
		setContentView(R.layout.order_detail_activity);
		super.onCreate(savedInstanceState);
		ActivityStack.addActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.gc();
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.b.a.b.a(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.b.a.b.b(this);
	}

}
