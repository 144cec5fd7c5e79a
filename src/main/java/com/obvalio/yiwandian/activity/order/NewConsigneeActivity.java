/*
 * Form for a new delivery address. When the intent carries an AccountAddressData, the form edits
 * that address instead, with its text and region codes filled in first. Region names shown on
 * screen come from DbOperation lookups on the stored codes, and the province list is loaded up
 * front. The listeners on the province, city, county and address views, and on the right-hand
 * title view, each receive the activity and work on its fields. saveAddress builds the request
 * from the name, phone, address and region-code fields.
 */
package com.obvalio.yiwandian.activity.order;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.analytics.agent.EventTracker;
import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.activity.BaseActivity;
import com.obvalio.yiwandian.bean.AccountAddressData;
import com.obvalio.yiwandian.database.DbKit;
import com.obvalio.yiwandian.database.DbOperation;
import com.obvalio.yiwandian.helper.ApiHelper;
import com.obvalio.yiwandian.util.ActivityStack;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.util.PrefsHelper;
import com.obvalio.yiwandian.view.FontEditText;
import com.obvalio.yiwandian.view.FontTextView;

import java.util.List;

public class NewConsigneeActivity extends BaseActivity {

	FrameLayout loadingLayout;

	FontEditText nameEdit;
	FontEditText phoneEdit;
	FontEditText addressEdit;
	FontTextView provinceText;
	FontTextView cityText;
	FontTextView countyText;

	/**
	 * Region codes are what gets saved. The text views only show the names looked up from them.
	 */
	String provinceCode;
	String cityCode;
	String countyCode;
	/**
	 * saveAddress sends these fields. They are not read from the edit boxes in this class, so they
	 * must be set before saveAddress runs.
	 */
	String name;
	String phone;
	String address;
	String regionText;
	DbOperation addressManager;
	/**
	 * initViews loads only the provinces; cities and counties stay null here.
	 */
	List provinces;
	List cities;
	List counties;

	private ApiHelper accountService;
	private String username;
	private ScrollView scrollView;

	private AccountAddressData originalAddress;

	Handler handler = new NewConsigneeHandler(this);

	@Override
	public final void initViews() {
		setTitleText("新建收货人");
		leftButton.setVisibility(View.VISIBLE);
		rightView.setVisibility(View.VISIBLE);
		rightView.setText("完成");

		accountService = new ApiHelper(this);
		addressManager = new DbOperation(DbKit.getInstance(this));

		username = PrefsHelper.getString("username", "");
		originalAddress = getIntent().getParcelableExtra("accountAddressData");
		loadingLayout = (FrameLayout) findViewById(R.id.loading_layout);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		nameEdit = (FontEditText) findViewById(R.id.name);
		phoneEdit = (FontEditText) findViewById(R.id.phone);
		addressEdit = (FontEditText) findViewById(R.id.address);
		provinceText = (FontTextView) findViewById(R.id.province);
		cityText = (FontTextView) findViewById(R.id.city);
		countyText = (FontTextView) findViewById(R.id.county);

		provinces = addressManager.queryProvinces();

		// Editing an existing address: prefill the form
		if (originalAddress != null) {
			// receiver holds the name, phone the phone, and provinceId, cityId and countyId hold
			// the province, city and county codes.
			nameEdit.setText(originalAddress.getReceiver());
			phoneEdit.setText(originalAddress.getPhone());
			addressEdit.setText(originalAddress.getAddress());
			// Copying the stored codes means an edit saved without touching the pickers keeps the
			// original region.
			provinceCode = originalAddress.getProvinceId();
			cityCode = originalAddress.getCityId();
			countyCode = originalAddress.getCountyId();
			provinceText.setText(addressManager.queryProvinceName(originalAddress.getProvinceId()));
			cityText.setText(addressManager.queryCityName(originalAddress.getCityId()));
			countyText.setText(addressManager.queryCountyName(originalAddress.getCountyId()));
			// Each name is trimmed before joining: names P, C and D give "PCD" followed by two
			// spaces.
			regionText = provinceText.getText().toString().trim() + cityText.getText().toString().trim()
					+ countyText.getText().toString().trim() + "  ";
			setTitleText("修改收货人");
		}

		provinceText.setOnClickListener(new ProvinceClickListener(this));
		cityText.setOnClickListener(new CityClickListener(this));
		countyText.setOnClickListener(new CountyPickerClickListener(this));
		addressEdit.setOnClickListener(new RegionRequiredClickListener(this));
		rightView.setOnClickListener(new SubmitAddressClickListener(this));
	}

	/**
	 * Online, it shows the loading overlay, clears the overlay's click listener, builds a fresh
	 * AccountAddressData from the stored fields and sends it under the stored username.
	 * AddressSaveListener is given the activity and that same object. Offline, only a toast is
	 * shown and nothing is sent.
	 */
	public final void saveAddress() {
		if (AppUtils.isNetworkAvailable()) {
			loadingLayout.setVisibility(View.VISIBLE);
			loadingLayout.setOnClickListener(null);
			AccountAddressData accountAddressData = new AccountAddressData();
			// The id is copied only when editing a record that has one, so a new address is sent
			// without an id.
			if (originalAddress != null && originalAddress.getAddressId() != null) {
				accountAddressData.setAddressId(originalAddress.getAddressId());
			}
			accountAddressData.setReceiver(name);
			accountAddressData.setPhone(phone);
			accountAddressData.setProvinceId(provinceCode);
			accountAddressData.setCityId(cityCode);
			accountAddressData.setCountyId(countyCode);
			accountAddressData.setAddress(address);
			accountService.saveAccountAddress("0017", username, accountAddressData,
					new AddressSaveListener(this, accountAddressData));
		} else {
			AppUtils.showToast(this, getString(R.string.no_had_network));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.new_consignee_activity);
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
