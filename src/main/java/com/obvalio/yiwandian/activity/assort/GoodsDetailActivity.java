/*
 * Shows one product. onCreate reads a GoodsInfo from the "goods_data" extra, sets up the title
 * bar, the image pager with its dot indicator and the cart badge, then calls loadGoodsDetail. That
 * method asks GoodsHelper for the detail using the shop id, shop name, goods id and fromType taken
 * from the extra, and GoodsDetailResultCallback receives the reply. showGoodsDetail fills the text
 * views from a GoodsDetailData, sets the favourite icon from the local DbOperation store and binds
 * every action to a listener holding that same data object.
 */
package com.obvalio.yiwandian.activity.assort;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.helper.GoodsHelper;
import com.obvalio.yiwandian.bean.GoodsDetailData;
import com.obvalio.yiwandian.bean.GoodsInfo;
import com.obvalio.yiwandian.database.DbKit;
import com.obvalio.yiwandian.database.DbOperation;
import com.obvalio.yiwandian.image.ImageLoaderUtil;
import com.obvalio.yiwandian.util.ActivityStack;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.view.FontButton;
import com.obvalio.yiwandian.view.FontTextView;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 商品详情页面
 */
public class GoodsDetailActivity extends FragmentActivity {

	LinearLayout loadingLayout;
	private CirclePageIndicator pageIndicator;

	private ViewPager viewPager;

	GoodsImagePagerAdapter imagePagerAdapter;

	DbOperation collectionStore;

	public FontTextView titleView;
	public ImageView backButton;

	ScrollView scrollView;

	private GoodsHelper goodsRequestApi;

	List imageList;

	int currentPage = 0;

	long lastClickTime = 0;

	List shownImageUrls = new ArrayList();

	private Button cartButton;
	FontTextView cartCountView;
	
	private String goodsId;
	private String goodsName;
	String imageUrl;
	private String companyId;
	private String companyName;
	private String fromType;
	
	ImageView shareButton; //分享按钮

	Handler handler = new GoodsDetailHandler(GoodsDetailActivity.this);

	/**
	 * 展示商品详情数据
	 */
	static void showGoodsDetail(GoodsDetailActivity activity, GoodsDetailData data) {
		// The image URL that came with the intent becomes the code, which the cart, the favourites
		// and the share read as the goods image.
		data.setImagePath(activity.imageUrl);
		activity.imageList = data.getImages();
		activity.imagePagerAdapter.setImageUrls(activity.imageList);
		FontTextView nameView = (FontTextView) activity.findViewById(R.id.goods_name);
		FontTextView priceView = (FontTextView) activity.findViewById(R.id.goods_price);
		FontTextView marketPriceView = (FontTextView) activity.findViewById(R.id.market_price);
		FontTextView parametersView = (FontTextView) activity.findViewById(R.id.parameters_detail_text);
		LinearLayout collectLayout = (LinearLayout) activity.findViewById(R.id.goods_collect_layout);
		ImageView collectImage = (ImageView) activity.findViewById(R.id.goods_collect_image);
		LinearLayout detailLayout = (LinearLayout) activity.findViewById(R.id.goods_detail);
		LinearLayout parametersLayout = (LinearLayout) activity.findViewById(R.id.parameters);
		LinearLayout shopNameLayout = (LinearLayout) activity.findViewById(R.id.shop_name_layout);
		FontTextView shopNameView = (FontTextView) activity.findViewById(R.id.shop_name);
		ImageView parametersArrow = (ImageView) activity.findViewById(R.id.parameters_right_image);
		LinearLayout parametersDetailLayout = (LinearLayout) activity.findViewById(R.id.parameters_detail_layout);
		FontButton buyButton = (FontButton) activity.findViewById(R.id.buy_button);
		FontButton addCartButton = (FontButton) activity.findViewById(R.id.add_shopping_cart_button);
		nameView.setText(data.getGoodsName());
		priceView.setText("\uffe5 " + AppUtils.formatPrice(data.getSalePrice() != 0.0 ? data.getSalePrice() : 0.0));
		marketPriceView.setText("\uffe5 " + AppUtils.formatPrice(data.getMarketPrice() != 0.0 ? data.getMarketPrice() : 0.0));
		marketPriceView.getPaint().setAntiAlias(true);
		// 市场价加删除线
		marketPriceView.getPaint().setFlags(17);
		shopNameView.setText(data.getCompanyName());
		List attributes = data.getSpecList();
		String attributeText;
		if (attributes != null) {
			Iterator iterator = attributes.iterator();
			attributeText = "";
			while (iterator.hasNext()) {
				// Every entry must be a HashMap; any other Map type fails this cast with
				// ClassCastException.
				Map map = (HashMap) iterator.next();
				attributeText = attributeText + (String) map.get("attributename") + "\uff1a"
						+ (map.get("attributeValue") != null ? (String) map.get("attributeValue") : "")
						+ "<br/>";
			}
		} else {
			attributeText = "";
		}
		parametersView.setText(Html.fromHtml(attributeText));
		// The icon reflects the local collection table at the moment the detail is shown. Whether
		// that changes on click is left to GoodsDetailCollectClickListener.
		if (activity.collectionStore.findGoodsCollect(data.getGoodsId()) != null) {
			collectImage.setImageResource(R.drawable.icon_collection_2);
		} else {
			collectImage.setImageResource(R.drawable.icon_collection);
		}
		// Every listener gets the same GoodsDetailData instance, so all of them see the image path
		// that was set at the top of this method.
		collectLayout.setOnClickListener(new GoodsDetailCollectClickListener(activity, data, collectImage));
		detailLayout.setOnClickListener(new GoodsImageClickListener(activity, data));
		parametersLayout.setOnClickListener(new ExpandClickListener(activity, parametersDetailLayout, parametersArrow));
		shopNameLayout.setOnClickListener(new ShopDetailClickListener(activity, data));
		activity.shareButton.setOnClickListener(new ShareClickListener(activity, data));
		buyButton.setOnClickListener(new BuyNowClickListener(activity, data));
		addCartButton.setOnClickListener(new AddToCartClickListener(activity, data));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.goods_detail_activity);
		super.onCreate(savedInstanceState);

		ActivityStack.addActivity(this);
		
		//分享
		shareButton = (ImageView) findViewById(R.id.iv_right);
		shareButton.setVisibility(View.VISIBLE);
		shareButton.setImageResource(R.drawable.share_icon);
		goodsRequestApi = new GoodsHelper(this);
		collectionStore = new DbOperation(DbKit.getInstance(this));

		// The "goods_data" extra must be present. If it is missing, getSerializableExtra returns
		// null and the reads below throw.
		GoodsInfo goodsData = (GoodsInfo) this.getIntent().getSerializableExtra(
				"goods_data");
		this.goodsId = goodsData.getGoodsId();
		this.goodsName = goodsData.getModel();
		this.imageUrl = goodsData.getImagePath();
		this.companyId = goodsData.getShopId();
		this.companyName = goodsData.getShopName();
		// goodsId, companyId, companyName and fromType are reused by every loadGoodsDetail call,
		// retries included. imageUrl is later copied into the detail data by showGoodsDetail.
		this.fromType = goodsData.getFromType();
		
		loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);

		scrollView = (ScrollView) findViewById(R.id.scrollView);

		cartButton = (Button) findViewById(R.id.shopping_cart_button);
		
		cartCountView = (FontTextView) findViewById(R.id.shopping_cart_sum);

		titleView = (FontTextView) findViewById(R.id.Base_TextView_centre);
		backButton = (ImageView) findViewById(R.id.Base_TextView_left);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new FinishClickListener(this));
		titleView.setText(R.string.goods_detail_title);

		imageList = new ArrayList();

		imagePagerAdapter = new GoodsImagePagerAdapter(this, this.getSupportFragmentManager());
		viewPager = (ViewPager) this.findViewById(R.id.viewPager);
		viewPager.setAdapter(imagePagerAdapter);

		pageIndicator = (CirclePageIndicator) this.findViewById(R.id.indicator);
		pageIndicator.setViewPager(viewPager);
		pageIndicator.setOnPageChangeListener(new GoodsImagePageChangeListener(this));
		DisplayMetrics metrics = this.getResources().getDisplayMetrics();
		float density = metrics.density;
		// The dot radius is 3 density-independent pixels converted to pixels; for example, density
		// 2.0 gives 6 px.
		pageIndicator.setRadius(density * 3);
		pageIndicator.a();
		pageIndicator.b();
		pageIndicator.c();
		
		//购物车徽章
		List goodsList = collectionStore.queryShoppingCarts();
		if (goodsList != null && goodsList.size() > 0) {
			cartCountView.setVisibility(View.VISIBLE);
			cartCountView.setText(String.valueOf(goodsList.size()));
		} else {
			cartCountView.setVisibility(View.GONE);
		}
		
		cartButton.setOnClickListener(new ShoppingCarClickListener(GoodsDetailActivity.this));

		this.loadGoodsDetail();
	}

	/**
	 * 加载商品详情
	 */
	public void loadGoodsDetail() {
		// Online, the no-network view is hidden and the loading layout is shown before the request
		// starts. Offline, nothing is requested, and the refresh button is rebound to this
		// activity through GoodsDetailReloadClickListener.
		if (AppUtils.isNetworkAvailable()) {
			findViewById(R.id.network_no_view).setVisibility(View.GONE);
			loadingLayout.setVisibility(View.VISIBLE);
			goodsRequestApi.getGoodsDetail(companyId, companyName, goodsId, fromType,
					new GoodsDetailResultCallback(GoodsDetailActivity.this));
		} else {
			findViewById(R.id.network_no_view).setVisibility(View.VISIBLE);
			FontButton btn = (FontButton) findViewById(R.id.refresh_view_btn);
			btn.setOnClickListener(new GoodsDetailReloadClickListener(this));
		}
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

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ImageLoaderUtil.recycle();
	}
}
