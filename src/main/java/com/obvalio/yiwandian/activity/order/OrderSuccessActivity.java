/*
 * Confirms a submitted order using values from the launching intent, and switches between two
 * layouts by pay type. For PT00006 it shows alipayLayout and builds the goods list grouped by
 * shop; for any other pay type it shows cashOnDeliveryLayout with a payment label and leaves the
 * goods list empty. The intent values are kept in package-private fields, and the click listeners
 * are built with this activity. The back key starts MainActivity on tab 4 and finishes this
 * screen.
 */
package com.obvalio.yiwandian.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.activity.BaseActivity;
import com.obvalio.yiwandian.activity.MainActivity;
import com.obvalio.yiwandian.bean.AccountAddressData;
import com.obvalio.yiwandian.bean.GoodsDetailData;
import com.obvalio.yiwandian.bean.ShopGoodsData;
import com.obvalio.yiwandian.image.ImageLoaderUtil;
import com.obvalio.yiwandian.util.ActivityStack;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.view.FontButton;
import com.obvalio.yiwandian.view.FontTextView;
import com.obvalio.yiwandian.view.MyImageView;

import java.util.Iterator;
import java.util.List;

/**
 * 下单成功界面
 * 
 */
public class OrderSuccessActivity extends BaseActivity {

	private Handler handler = new OrderPayHandler(this);

	private LinearLayout cashOnDeliveryLayout;    //货到付款布局

	private LinearLayout alipayLayout;    //支付宝布局

	private FontTextView orderIdText;
	
	private FontTextView orderPriceText;

	private FontTextView paymentText;

	private FontTextView alipayOrderIdText;
	
	private FontTextView alipayOrderPriceText;
	
	private LinearLayout goodsListLayout;
	
	private FontButton okButton;
	/**
	 * These order values from the intent are package-private, so other classes in this package can
	 * read them once initViews has filled them.
	 */
	String soNo;
	String payTypeId;
	String orderTotal;
	double carriage;
	/**
	 * Raw list read from the intent; each element is read as ShopGoodsData below.
	 */
	@SuppressWarnings("rawtypes")
	List checkedList;
	
	AccountAddressData accountAddress;    

	@Override
	public final void initViews() {

		setTitleText("提交订单成功");
		leftButton.setVisibility(View.VISIBLE);
		
		// checkedList, and for PT00006 each shop's goods list, must be non-null. orderTotal is
		// only shown as text here, so unlike the detail screen it does not have to be numeric.
		soNo = getIntent().getStringExtra("so_no");
		payTypeId = getIntent().getStringExtra("pay_type_id");
		orderTotal = getIntent().getStringExtra("orderTotal");
		carriage = getIntent().getDoubleExtra("carriage", 0.00);
		checkedList = (List) getIntent().getSerializableExtra("checkedList");
		accountAddress = getIntent().getParcelableExtra("accountAddressData");


		cashOnDeliveryLayout = (LinearLayout) findViewById(R.id.hdfk_layout);
		alipayLayout = (LinearLayout) findViewById(R.id.zfb_layout);

		orderIdText = (FontTextView) findViewById(R.id.order_id);
		orderPriceText = (FontTextView) findViewById(R.id.order_price);
		paymentText = (FontTextView) findViewById(R.id.order_payment);
		LinearLayout seeOrderLayout = (LinearLayout)findViewById(R.id.see_order);   //查看订单详情

		alipayOrderIdText = (FontTextView) findViewById(R.id.zfb_order_id);
		alipayOrderPriceText = (FontTextView) findViewById(R.id.zfb_order_price);
		
		goodsListLayout = (LinearLayout) findViewById(R.id.goods_list_layout);
		
		// Both layouts get the same order number and total, so whichever one is made visible below
		// is already filled.
		orderIdText.setText(soNo);
		orderPriceText.setText("￥ " + orderTotal);
		
		alipayOrderIdText.setText(soNo);
		alipayOrderPriceText.setText("￥ " + orderTotal);		

		//不同支付方式赋值
		if ("PT00006".equals(payTypeId)) {
			paymentText.setText("支付宝");
			cashOnDeliveryLayout.setVisibility(View.GONE);
			alipayLayout.setVisibility(View.VISIBLE);
		} else {
			paymentText.setText("货到付款");
			cashOnDeliveryLayout.setVisibility(View.VISIBLE);
			alipayLayout.setVisibility(View.GONE);
		}
		
		// The shop and goods list is built only for PT00006; with any other pay type
		// goodsListLayout stays empty.
		if ("PT00006".equals(payTypeId)) {
			// checkedList is a raw list, so each element is cast to ShopGoodsData when it is
			// taken; an element of another type throws ClassCastException.
			for (Iterator<ShopGoodsData> shopIterator = checkedList.iterator(); shopIterator.hasNext();) {
				final ShopGoodsData shopGoodsData = shopIterator.next();
				
				// The rows follow one pattern: per shop a title and a one-pixel line, then each
				// goods row, with a line between goods and between shops. For example, one shop
				// with 3 goods gives title, line, goods, line, goods, line, goods.
				View shopView = LayoutInflater.from(this).inflate(R.layout.order_detail_listview_title, null); 
				FontTextView shopNameText = (FontTextView) shopView.findViewById(R.id.shop_name);
				// A null company name falls back to a fixed store label.
				shopNameText.setText(shopGoodsData.getCompanyName() != null ? shopGoodsData.getCompanyName() : "示例商城");
				shopView.setOnClickListener(new OrderSuccessShopClickListener(this, shopGoodsData));
				goodsListLayout.addView(shopView);
		
				LinearLayout divider = new LinearLayout(this);
				android.widget.LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, 1);
				divider.setLayoutParams(layoutParams);
				divider.setBackgroundColor(OrderSuccessActivity.this.getResources().getColor(R.color.app_line));
				goodsListLayout.addView(divider);
				
				for (Iterator<GoodsDetailData> goodsIterator = shopGoodsData.getGoods().iterator(); goodsIterator
						.hasNext();) {
					GoodsDetailData goodsData = goodsIterator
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
					
					// A missing or empty image path shows the placeholder drawable; otherwise the
					// loader fetches the path, using that drawable as its placeholder.
					if (goodsData.getImagePath() == null || goodsData.getImagePath().length() <= 0) {
						goodImg.setImageResource(R.drawable.loading_iamge);
					} else {
						ImageLoaderUtil.displayImage(goodsData.getImagePath(), goodImg,
								R.drawable.loading_iamge);
					}

					// Unlike the detail screen, the goods listener here receives only the goods
					// and not its shop.
					view.setOnClickListener(new OrderSuccessGoodsClickListener(this, goodsData));
					goodsListLayout.addView(view);
					
					//如果不是本店最后一个商品
					if (goodsIterator.hasNext()) {
						LinearLayout goodsDivider = new LinearLayout(this);
						android.widget.LinearLayout.LayoutParams goodsDividerParams = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT, 1);
						goodsDivider.setLayoutParams(goodsDividerParams);
						goodsDivider.setBackgroundColor(OrderSuccessActivity.this.getResources().getColor(R.color.app_line));
						goodsListLayout.addView(goodsDivider);
					}
					
				}
				
				//不是最后一个店铺
				if (shopIterator.hasNext()) {
					// A line is added only when another shop follows.
					LinearLayout shopDivider = new LinearLayout(this);
					android.widget.LinearLayout.LayoutParams shopDividerParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, 1);
					shopDivider.setLayoutParams(shopDividerParams);
					shopDivider.setBackgroundColor(OrderSuccessActivity.this.getResources().getColor(R.color.app_line));
					goodsListLayout.addView(shopDivider);
				}
				
			}
		}
		
		// Each listener receives this activity and so can reach the package-private order fields
		// filled above.
		seeOrderLayout.setOnClickListener(new OrderSuccessDetailClickListener(this));   //查看订单详情
		leftButton.setOnClickListener(new OrderSuccessHomeClickListener(this));
		okButton = (FontButton) findViewById(R.id.ok_button);
		okButton.setOnClickListener(new OrderSuccessPayClickListener(this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before super.onCreate, which calls initViews.
		setContentView(R.layout.order_success_activity);
		super.onCreate(savedInstanceState);
		ActivityStack.addActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.gc();
	}

	@Override
	@SuppressWarnings("deprecation")
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On back, the code starts MainActivity with currentTab 4. FLAG_ACTIVITY_SINGLE_TOP reuses
		// that activity if it is already on top instead of creating a copy. This activity then
		// finishes, and the event still goes to super.onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 按返回键
			Intent intent=new Intent(this,MainActivity.class);
			 intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("currentTab",4);
			startActivity(intent);			
			finish();
		}
		return super.onKeyDown(keyCode, event);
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
