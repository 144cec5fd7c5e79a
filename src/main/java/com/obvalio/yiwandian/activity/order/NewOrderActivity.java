/*
 * Builds an order from the checked goods groups passed in the intent. It sums their goods total,
 * loads the account's addresses, picks one and asks the server for freight, then submits with the
 * chosen payment type and invoice text. AddressLoadCallback, FreightResultCallback and
 * SubmitOrderCallback receive the activity and handle the server answers. showAddress turns an
 * address choice into a freight request. carriage, freightKnown, selectedAddress and paymentType
 * are shared across these steps.
 */
package com.obvalio.yiwandian.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.analytics.agent.EventTracker;
import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.activity.BaseActivity;
import com.obvalio.yiwandian.bean.AccountAddressData;
import com.obvalio.yiwandian.bean.GoodsDetailData;
import com.obvalio.yiwandian.bean.ShopGoodsData;
import com.obvalio.yiwandian.database.DbKit;
import com.obvalio.yiwandian.database.DbOperation;
import com.obvalio.yiwandian.helper.ApiHelper;
import com.obvalio.yiwandian.util.ActivityStack;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.util.Logger;
import com.obvalio.yiwandian.util.PrefsHelper;
import com.obvalio.yiwandian.view.FontButton;
import com.obvalio.yiwandian.view.FontTextView;

import java.util.ArrayList;
import java.util.List;

public class NewOrderActivity extends BaseActivity {

	/**
	 * Raw list of ShopGoodsData groups, each holding GoodsDetailData items. It is passed as is to
	 * both the freight and the order requests.
	 */
	List checkedList;
	DbOperation cartStore;
	ApiHelper orderService;
	LinearLayout loadingLayout;
	String username;

	LinearLayout newAddressLayout;
	LinearLayout addressLayout;
	private FontTextView nameText;
	private FontTextView phoneText;
	private FontTextView addressText;
	private LinearLayout paymentLayout;
	FontTextView paymentText;
	private LinearLayout invoiceLayout;
	FontTextView invoiceText;
	private FontTextView goodsTotalText;
	FontTextView carriageText;
	FontTextView totalText;
	private FontButton buyButton;
	private ScrollView scrollView;

	// City codes for which cash on delivery is available
	String[] cashOnDeliveryCityCodes = new String[] { "A0642", "A0978", "A0993", "A0988", "A0980", "A0998", "A0911", "A0937",
			"A1010", "A0953", "A0970", "A0971", "A0972", "A0973", "A0974", "A0975", "A0969", "A0977", "A0968", "A0967",
			"A0966", "A0965", "A0964", "A0976" };

	AccountAddressData selectedAddress;
	/**
	 * This is set only when the selected city code is in cashOnDeliveryCityCodes.
	 */
	boolean supportsCashOnDelivery = false;
	/**
	 * goodsTotal is only added to, in initViews. carriage is added to it for the shown total and
	 * sent on its own with the order.
	 */
	double goodsTotal = 0;
	double carriage = 0;
	boolean freightKnown = false;
	List addressList = new ArrayList<AccountAddressData>();
	/**
	 * Default payment code. showAddress compares paymentType only with "PT00081".
	 */
	String paymentType = "PT00006";

	Handler handler = new NewOrderHandler(this);

	/**
	 * With a null or empty list it shows the new-address prompt, clears selectedAddress and asks
	 * for no freight. Otherwise it picks newAddress when a list entry has the same non-null id,
	 * else the first entry. With [A, B], passing B selects B, while passing null or an address not
	 * in the list selects A. The object passed in, not the matching list entry, becomes
	 * selectedAddress.
	 */
	void showAddress(AccountAddressData newAddress) {
		if (addressList == null || addressList.size() == 0) {
			addressLayout.setVisibility(View.GONE);
			newAddressLayout.setVisibility(View.VISIBLE);
			findViewById(R.id.new_address_layout_line).setVisibility(View.VISIBLE);
			selectedAddress = null;
		} else {
			boolean isSame = false;
			for (Object adData : addressList) {
				AccountAddressData accountAddressData = (AccountAddressData) adData;
				if (accountAddressData != null)
					if (accountAddressData.getAddressId() != null && newAddress != null) {
						if (accountAddressData.getAddressId().equals(newAddress.getAddressId())) {
							isSame = true;
							break;
						}
					}
			}
			// Fall back to the first address when the given one is not in the list
			if (!isSame) {
				selectedAddress = (AccountAddressData) addressList.get(0);
			} else {
				selectedAddress = newAddress;
			}
			// A null first entry stops here, before any view changes.
			if (selectedAddress == null)
				return;
			addressLayout.setVisibility(View.VISIBLE);
			newAddressLayout.setVisibility(View.GONE);
			findViewById(R.id.new_address_layout_line).setVisibility(View.GONE);
			// Freight is reset to 0 until FreightResultCallback returns, so the total shown is
			// goods only in the meantime and the order can't be submitted.
			carriage = 0;
			freightKnown = false;
			totalText.setText("￥ " + AppUtils.formatPrice(goodsTotal + carriage));
			carriageText.setText(AppUtils.formatPrice(carriage));
			nameText.setText(selectedAddress.getReceiver());
			phoneText.setText(selectedAddress.getPhone());
			addressText.setText(selectedAddress.getAddress());

			// A null or unlisted cityId leaves the flag false.
			supportsCashOnDelivery = false;
			for (int i = 0; i < cashOnDeliveryCityCodes.length; i++) {
				if (cashOnDeliveryCityCodes[i].equals(selectedAddress.getCityId())) {
					supportsCashOnDelivery = true;
					break;
				}
			}
			// If cash on delivery is chosen and the city doesn't support it, the toast is shown
			// and no freight is requested, so carriage stays 0 and freightKnown stays false.
			if (!supportsCashOnDelivery) {
				if ("PT00081".equals(paymentType)) {
					AppUtils.showToast(this, "该地址不支持货到付款");
					return;
				}
			}
			// The freight request is keyed by county id, not city id, and covers all checked
			// groups.
			orderService.getFreight(selectedAddress.getCountyId(), username, checkedList, new FreightResultCallback(
					this));
		}
	}

	/**
	 * This needs selectedAddress to be non-null, otherwise getAddressId throws.
	 */
	void submitOrder() {
		// "Y" when an invoice title was entered, "N" for no invoice
		String invoiceFlag = !"不开发票".equals(invoiceText.getText().toString()) ? "Y" : "N";
		// The loading overlay is posted through the handler only when it is gone; the order
		// request is sent either way.
		if (loadingLayout.getVisibility() == View.GONE) {
			handler.post(new ShowLoadingRunnable(this));
		}
		// With no invoice, the text "不开发票" itself is sent together with flag "N".
		orderService.addOrder(username, carriage, paymentType, selectedAddress.getAddressId(), invoiceFlag,
				invoiceText.getText().toString().trim(), checkedList, new SubmitOrderCallback(this));
	}

	@Override
	public final void initViews() {
		setTitleText("填写订单");
		leftButton.setVisibility(View.VISIBLE);

		orderService = new ApiHelper(this);
		cartStore = new DbOperation(DbKit.getInstance(this));

		username = PrefsHelper.getString("username", "");
		checkedList = (List) getIntent().getSerializableExtra("checkedList");

		loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		newAddressLayout = (LinearLayout) findViewById(R.id.new_address_layout);
		addressLayout = (LinearLayout) findViewById(R.id.address_layout);
		nameText = (FontTextView) findViewById(R.id.name);
		phoneText = (FontTextView) findViewById(R.id.phone);
		addressText = (FontTextView) findViewById(R.id.address);
		paymentLayout = (LinearLayout) findViewById(R.id.payment_layout);
		paymentText = (FontTextView) findViewById(R.id.payment);
		invoiceLayout = (LinearLayout) findViewById(R.id.invoice_layout);
		invoiceText = (FontTextView) findViewById(R.id.invoice);
		goodsTotalText = (FontTextView) findViewById(R.id.goods_total);
		carriageText = (FontTextView) findViewById(R.id.carriage);
		totalText = (FontTextView) findViewById(R.id.total);
		buyButton = (FontButton) findViewById(R.id.buy_button);

		// A missing or empty checkedList leaves goodsTotal at 0, and both totals are still shown.
		if (checkedList != null && checkedList.size() > 0) {
			for (Object obj : checkedList) {
				ShopGoodsData group = (ShopGoodsData) obj;
				List<GoodsDetailData> children = group.getGoods();
				for (GoodsDetailData object : children) {
					// The goods total is the sum of salePrice*qty over all groups. For example, 2
					// at 10.5 plus 1 at 3 gives 24.0.
					goodsTotal += object.getSalePrice() * object.getQty();
				}
			}
		}
		goodsTotalText.setText("￥ " + AppUtils.formatPrice(goodsTotal));
		totalText.setText("￥ " + AppUtils.formatPrice(goodsTotal + carriage));
		newAddressLayout.setOnClickListener(new OpenConsigneeClickListener(this));
		addressLayout.setOnClickListener(new OpenAddressListClickListener(this));
		paymentText.setText("支付宝");
		paymentLayout.setOnClickListener(new PaymentTypeClickListener(this));
		invoiceLayout.setOnClickListener(new InvoiceClickListener(this));
		buyButton.setOnClickListener(new SubmitOrderClickListener(this));

		// Addresses are fetched right away. Freight is requested only later, from showAddress.
		loadOrderInfo();
	}

	/**
	 * Online, it hides the no-network view, shows the loading overlay and fetches the addresses
	 * for AddressLoadCallback. Offline, it shows the no-network view and wires its refresh button
	 * to NewOrderRetryClickListener.
	 */
	public final void loadOrderInfo() {
		if (AppUtils.isNetworkAvailable()) {
			findViewById(R.id.network_no_view).setVisibility(View.GONE);
			loadingLayout.setVisibility(View.VISIBLE);
			orderService.getAccountAddress("0017", username, new AddressLoadCallback(this));
		} else {
			findViewById(R.id.network_no_view).setVisibility(View.VISIBLE);
			((FontButton) findViewById(R.id.refresh_view_btn)).setOnClickListener(new NewOrderRetryClickListener(this));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.logError("NewOrderActivity", requestCode + "    " + resultCode + "    " + data);
		if (requestCode == 0) {
			switch (resultCode) {
			case RESULT_OK:
				// A result without this extra gives null, and showAddress then falls back to the
				// first entry of the returned list. A result without the list shows the
				// new-address prompt instead.
				AccountAddressData addressData = data.getParcelableExtra("accountAddressData");
				addressList = (List<AccountAddressData>) data.getSerializableExtra("accountAddresList");
				showAddress(addressData);
				break;
			}
		} else if (requestCode == 1) {
			switch (resultCode) {
			case RESULT_OK:
				// A missing or blank invoice sets the text to "不开发票", which makes submitOrder send
				// flag "N".
				String invoice = data.getStringExtra("invoice");
				if (invoice == null || invoice.trim().length() == 0) {
					invoiceText.setText("不开发票");
				} else {
					invoiceText.setText(invoice);
				}
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.new_order_activity);
		super.onCreate(savedInstanceState);
		ActivityStack.addActivity(this);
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
