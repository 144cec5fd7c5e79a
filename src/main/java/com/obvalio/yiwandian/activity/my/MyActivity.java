/*
 * Personal-center screen that switches between a logged-out and a logged-in header, shows
 * pending-order and shopping-cart counts, and routes taps to order, address, collection,
 * favorite-shop, message, settings and cart screens. onCreate registers a connectivity receiver,
 * which onDestroy unregisters, and opens the cart database. onResume reads the login state from
 * PrefsHelper, picks which header is visible, may call initUserViews, requests the user info
 * through PersonCenterHelper when logged in, and sets the cart badge from the cart row count.
 * initUserViews needs loginState set first, because it compares it at once. It fills the avatar
 * and name from userInfo only when logged in, online and userInfo is present, and it attaches
 * every entry's listener. The avatar load is delayed through the Handler and guarded by
 * portraitLoaded.
 */
package com.obvalio.yiwandian.activity.my;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.activity.BaseActivity;
import com.obvalio.yiwandian.bean.UserInfo;
import com.obvalio.yiwandian.database.DbKit;
import com.obvalio.yiwandian.database.DbOperation;
import com.obvalio.yiwandian.helper.PersonCenterHelper;
import com.obvalio.yiwandian.util.ActivityStack;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.util.Logger;
import com.obvalio.yiwandian.util.PrefsHelper;
import com.obvalio.yiwandian.view.FontTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 我的界面
 */
public class MyActivity extends BaseActivity {

	RelativeLayout beforeLoginLayout;
	RelativeLayout afterLoginLayout;
	/**
	 * Read from PrefsHelper at the start of each onResume; only the exact string "true" counts as
	 * logged in.
	 */
	String loginState;
	CircleImageView headPortrait;
	/**
	 * 用户头像是否加载过
	 */
	boolean portraitLoaded = false;
	/**
	 * 用户名
	 */
	private FontTextView usernameView;
	Handler handler = new MyHandler(this);
	/** 设置 */
	private ImageView settingsButton;
	/**
	 * 消息
	 */
	private ImageView messageButton;
	/**
	 * 我的订单
	 */
	private LinearLayout myOrderLayout;
	/** 收藏 */
	private LinearLayout collectionLayout;
	/** 关注的店铺 */
	private LinearLayout favoriteShopsLayout;
	/** 收货地址 */
	private LinearLayout deliveryAddressLayout;
	/**
	 * 购物车
	 */
	private RelativeLayout shopCartLayout;
	/**
	 * 购物车中的商品数
	 */
	private FontTextView shoppingCartCount;
	private PersonCenterHelper presenter;
	/**
	 * Stays null until the user info is set, so initUserViews skips the avatar, name and order
	 * counts while it is null.
	 */
	UserInfo userInfo = null;
	private DbOperation cartRepository;
	/** 网络状态变化广播 */
	BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);

	/**
	 * 待付款
	 */
	private LinearLayout pendingPaymentLayout;
	/**
	 * 待收货
	 */
	private LinearLayout pendingReceiptLayout;

	/**
	 * 初始化界面
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.my_activity);
		super.onCreate(savedInstanceState);
		ActivityStack.addActivity(this);

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// Registered here and unregistered in onDestroy, so one registration lasts the whole life
		// of the screen.
		registerReceiver(connectivityReceiver, intentFilter);

		// Used by onResume to count cart rows each time the screen comes back.
		this.cartRepository = new DbOperation(DbKit.getInstance(this));
	}

	/**
	 * 初始化界面
	 */
	@Override
	public final void initViews() {
		// Only the two header layouts and the cart views are found here; the rest of the views are
		// found and wired in initUserViews.
		this.presenter=new PersonCenterHelper(this);
		beforeLoginLayout=(RelativeLayout)findViewById(R.id.rl_before_login);
		afterLoginLayout=(RelativeLayout)findViewById(R.id.rl_after_login);
		shopCartLayout=(RelativeLayout)findViewById(R.id.shop_cart);
		shoppingCartCount = (FontTextView)findViewById(R.id.tv_shopping_cart_count);
	}

	/**
	 * 初始化用户界面
	 */
	public final void initUserViews(){
		headPortrait=(CircleImageView)findViewById(R.id.civ_user_head_portrait);
		usernameView=(FontTextView)findViewById(R.id.tv_username);
		// The header is filled only when logged in, online and userInfo is loaded; e.g. logged in
		// but offline skips straight to the listeners.
		if (loginState.equals("true")&&AppUtils.isNetworkAvailable()&&userInfo!=null) {


			String photoPortraitUrl = userInfo.getAvatar();
			// An empty avatar path skips loading and keeps the default image.
			if (!photoPortraitUrl.equals("")) {
				if (!portraitLoaded) {
					headPortrait.setBorderColor(getResources().getColor(R.color.white_app));
					headPortrait.a();
					// The avatar path is relative and gets the fixed image host put in front of
					// it.
					photoPortraitUrl="http://img.youpinhui.example/"+photoPortraitUrl;
					Logger.logDebug("youpinhui",
							"photoPortraitUrl"+photoPortraitUrl);
					// Loading starts 300 ms later on this Handler through PortraitLoader rather
					// than straight away.
					handler.postDelayed(new PortraitLoader(MyActivity.this, photoPortraitUrl), 300);
				}
			}
			String username = userInfo.getNickName();
			// An empty nickname falls back to the username stored in PrefsHelper.
			if (!username.equals("")) {
				usernameView.setText(username);
			}else{
				usernameView.setText(PrefsHelper.getString("username", ""));
			}


		}
		settingsButton=(ImageView)findViewById(R.id.tv_set);
		// Listeners are attached again on every call, replacing the ones from an earlier call.
		settingsButton.setOnClickListener(new SettingsClickListener(this));
		((ImageView)findViewById(R.id.tv_set1)).setOnClickListener(new SettingsEntryClickListener(this));

		messageButton=(ImageView)findViewById(R.id.tv_my_message);
		messageButton.setOnClickListener(new MessageClickListener(this));
		((ImageView)findViewById(R.id.tv_my_message1)).setOnClickListener(new MessageLoginPromptClickListener(this));
		myOrderLayout=(LinearLayout)findViewById(R.id.ll_my_order);
		myOrderLayout.setOnClickListener(new OrderClickListener(this));
		deliveryAddressLayout=(LinearLayout)findViewById(R.id.ll_delivery_address);
		deliveryAddressLayout.setOnClickListener(new ConsigneeClickListener(this));
		pendingPaymentLayout=(LinearLayout)findViewById(R.id.ll_pending_payment_order);
		pendingPaymentLayout.setOnClickListener(new PendingPaymentLoginPromptClickListener(this));
		// Each order entry has two layouts, the plain one and the one ending in 1, each with its
		// own listener.
		LinearLayout loggedInPendingPaymentLayout=(LinearLayout)findViewById(R.id.ll_pending_payment_order1);
		if (loginState.equals("true")&&userInfo!=null) {
			FontTextView paymentOrderCountView=(FontTextView)findViewById(R.id.tv_payment_order_count);
			// A count of 0 makes the badge INVISIBLE, which keeps its space in the layout; 2 shows
			// "2".
			if (userInfo!=null&&userInfo.getWaitPayCount()>0) {
				paymentOrderCountView.setVisibility(View.VISIBLE);
				paymentOrderCountView.setText(String.valueOf(userInfo.getWaitPayCount()));
			} else {
				paymentOrderCountView.setVisibility(View.INVISIBLE);
			}
		}
		loggedInPendingPaymentLayout.setOnClickListener(new PendingPaymentClickListener(this));
		pendingReceiptLayout=(LinearLayout)findViewById(R.id.ll_pending_receipt_order);
		pendingReceiptLayout.setOnClickListener(new PendingReceiptLoginPromptClickListener(this));
		LinearLayout loggedInPendingReceiptLayout=(LinearLayout)findViewById(R.id.ll_pending_receipt_order1);
		if (loginState.equals("true")&&userInfo!=null) {
			FontTextView receiptOrderCountView=(FontTextView)findViewById(R.id.tv_receipt_order_count);
			if (userInfo!=null&&userInfo.getWaitReceiveCount()>0) {
				receiptOrderCountView.setVisibility(View.VISIBLE);
				receiptOrderCountView.setText(String.valueOf(userInfo.getWaitReceiveCount()));
			} else {
				receiptOrderCountView.setVisibility(View.INVISIBLE);
			}
		}
		loggedInPendingReceiptLayout.setOnClickListener(new PendingReceiptClickListener(this));
		((FontTextView)findViewById(R.id.tv_longin_immediately)).setOnClickListener(new OpenLoginClickListener(this));
		collectionLayout=(LinearLayout)findViewById(R.id.ll_my_collection);
		collectionLayout.setOnClickListener(new CollectionClickListener(this));
		favoriteShopsLayout=(LinearLayout)findViewById(R.id.ll_favorite_shops);
		favoriteShopsLayout.setOnClickListener(new FavoriteClickListener(this));
		shopCartLayout.setOnClickListener(new ShoppingCartClickListener(this));
	}

	/**
	 * 获取用户个人信息
	 */
	public final void requestUserInfo() {
		if (AppUtils.isNetworkAvailable()) {
			// The stored username is sent, or "" when none is stored; offline, nothing is
			// requested.
			this.presenter.getUserInfo(PrefsHelper.getString("username", ""), new UserInfoCallback(MyActivity.this));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Logger.logDebug("youpinhui", "ondestroy广播解除注册！");
		// Matches the registerReceiver call in onCreate.
		unregisterReceiver(connectivityReceiver);
	}

	@Override
	public void onResume() {

		super.onResume();
		Logger.logDebug("youpinhui", "MyActivity  onresume()");
		com.analytics.tracker.EventTracker.onResume(this);

		// Refreshed on every resume so a login or logout on another screen shows up here.
		loginState = PrefsHelper.getString("loginstate", "");
		if (loginState.equals("true")) {
			if (AppUtils.isNetworkAvailable()) {
				// Logged in and online shows the logged-in header without calling initUserViews
				// here.
				beforeLoginLayout.setVisibility(View.GONE);
				afterLoginLayout.setVisibility(View.VISIBLE);
			} else {
				// Logged in but offline shows the logged-out header and still wires the entries
				// through initUserViews.
				beforeLoginLayout.setVisibility(View.VISIBLE);
				afterLoginLayout.setVisibility(View.GONE);
				this.initUserViews();
			}
			Logger.logDebug("youpinhui", "进入了登录后的界面");
			// Runs for every logged-in resume; offline, requestUserInfo does nothing.
			requestUserInfo();
		} else {
			beforeLoginLayout.setVisibility(View.VISIBLE);
			afterLoginLayout.setVisibility(View.GONE);
			this.initUserViews();
		}
		// The badge shows the number of cart rows, e.g. 3 rows gives "3"; a null or empty result
		// hides it.
		List shoppingCarts = this.cartRepository
				.queryShoppingCarts();
		if (shoppingCarts != null && shoppingCarts.size() > 0) {
			this.shoppingCartCount.setVisibility(View.VISIBLE);
			this.shoppingCartCount.setText(String.valueOf(shoppingCarts.size()));
		} else {
			this.shoppingCartCount.setVisibility(View.INVISIBLE);
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		com.analytics.tracker.EventTracker.onPause(this);
	}
}
