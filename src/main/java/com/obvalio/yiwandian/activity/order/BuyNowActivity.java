/*
 * Shows one product for immediate purchase, taken from the GoodsDetailData parcel in the launch
 * intent: shop name, goods name, price, id, starting quantity and image. initViews fills the
 * screen once. After that the click listeners it attaches carry the behaviour. The plus and minus
 * listeners also get the price view, while the submit and shop-row listeners get only the
 * activity. Page start and end are reported to EventTracker from onResume and onPause.
 */
package com.obvalio.yiwandian.activity.order;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.analytics.agent.EventTracker;
import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.activity.BaseActivity;
import com.obvalio.yiwandian.bean.GoodsDetailData;
import com.obvalio.yiwandian.image.ImageLoaderUtil;
import com.obvalio.yiwandian.util.ActivityStack;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.view.FontButton;
import com.obvalio.yiwandian.view.FontEditText;
import com.obvalio.yiwandian.view.FontTextView;
import com.obvalio.yiwandian.view.MyImageView;

public class BuyNowActivity extends BaseActivity {

	GoodsDetailData goodsDetail;
	FontEditText numberEdit;
	private FontButton okButton;

	private Handler handler = new BuyNowHandler(this);

	@Override
	public final void initViews() {
		setTitleText("立即购买");
		leftButton.setVisibility(View.VISIBLE);

		// The intent must carry this parcel: without it getParcelableExtra yields null and the
		// first getter call below throws.
		goodsDetail = getIntent().getParcelableExtra("goodsDetailData");

		numberEdit = (FontEditText) findViewById(R.id.number);
		okButton = (FontButton) findViewById(R.id.ok_button);
		MyImageView goodsImage = (MyImageView) findViewById(R.id.goods_image);
		FontTextView goodsNameText = (FontTextView) findViewById(R.id.goods_name);
		FontTextView salePriceText = (FontTextView) findViewById(R.id.sale_price);
		FontTextView goodsIdText = (FontTextView) findViewById(R.id.goods_id);
		ImageView addImage = (ImageView) findViewById(R.id.add_image);
		ImageView delImage = (ImageView) findViewById(R.id.del_image);
		LinearLayout shopNameLayout = (LinearLayout) findViewById(R.id.shop_name_layout);
		FontTextView shopNameText = (FontTextView) findViewById(R.id.shop_name);
		// A null company name falls back to a fixed shop name. Other fields are shown as they arrive.
		shopNameText.setText(goodsDetail.getCompanyName() != null ? goodsDetail.getCompanyName() : "示例商城");
		goodsNameText.setText(goodsDetail.getGoodsName());
		salePriceText.setText("￥ " + AppUtils.formatPrice(goodsDetail.getSalePrice()));
		goodsIdText.setText(goodsDetail.getGoodsId());
		// Appending "" turns the quantity into text, so qty 3 becomes "3". The next line then puts
		// the cursor after its last character (index 1), so typing extends the number.
		numberEdit.setText(goodsDetail.getQty() + "");
		numberEdit.setSelection(numberEdit.getText().length());
		// A null or empty path skips the image loader and shows the loading drawable at once.
		// Otherwise that drawable is the placeholder passed to the loader.
		if (goodsDetail.getImagePath() != null && goodsDetail.getImagePath().length() > 0)
			ImageLoaderUtil.displayImage(goodsDetail.getImagePath(), goodsImage, R.drawable.loading_iamge);
		else
			goodsImage.setImageResource(R.drawable.loading_iamge);

		// Both quantity listeners receive the price view, so they can work on the shown price as
		// well as the quantity field.
		addImage.setOnClickListener(new QuantityIncreaseClickListener(this, salePriceText));
		delImage.setOnClickListener(new BuyNowQuantityMinusListener(this, salePriceText));
		okButton.setOnClickListener(new BuyNowSubmitClickListener(this));
		shopNameLayout.setOnClickListener(new BuyNowShopClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so findViewById calls made from there on can
		// find the views.
		setContentView(R.layout.buy_now_activity);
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
		EventTracker.onPageEnd(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		EventTracker.onPageStart(this);
	}
}
