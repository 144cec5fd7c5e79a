/*
 * Lists the account's delivery addresses. They come from the "accountAddresList" extra, or from
 * the server through ApiHelper when that extra is missing or empty. A result with request code 0
 * carries one new or edited address, which is merged into addressList by address id. The back key
 * ends the screen: it always returns the current addressList with RESULT_OK, so the caller gets
 * every merge made while the screen was open.
 */
package com.obvalio.yiwandian.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.obvalio.yiwandian.util.Logger;
import com.obvalio.yiwandian.util.PrefsHelper;
import com.obvalio.yiwandian.view.FontButton;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConsigneeActivity extends BaseActivity {

	String activitySource;
	LinearLayout loadingLayout;
	ListView listView;

	DbOperation dbOperation;
	/**
	 * Raw list shared by initViews, onActivityResult and onKeyDown. Each merge replaces it with a
	 * new list instead of changing it in place.
	 */
	List addressList = new ArrayList<AccountAddressData>();
	ConsigneeAddressAdapter addressAdapter;

	ApiHelper accountService;
	private String username;
	private ScrollView scrollView;

	Handler handler = new ConsigneeHandler(this);

	@Override
	public final void initViews() {
		setTitleText("收货人信息");
		leftButton.setVisibility(View.VISIBLE);
		rightView.setVisibility(View.VISIBLE);
		rightView.setText("新建");

		accountService = new ApiHelper(this);
		dbOperation = new DbOperation(DbKit.getInstance(this));

		username = PrefsHelper.getString("username", "");
		loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		listView = (ListView) findViewById(R.id.listview);

		addressList = (List<AccountAddressData>) getIntent().getSerializableExtra("accountAddresList");
		activitySource = getIntent().getStringExtra("activitySource");
		if (addressList != null && addressList.size() > 0) {
			// The adapter is built once and later given new lists. setAdapter runs only while the
			// ListView has no adapter, so repeated calls don't attach it again.
			if (addressAdapter == null) {
				addressAdapter = new ConsigneeAddressAdapter(this, this, addressList);
			} else {
				addressAdapter.setAddresses(addressList);
			}
			if (listView.getAdapter() == null) {
				listView.setAdapter(addressAdapter);
			}
		} else {
			// A fresh empty list replaces a null or empty extra. This way the merge loop in
			// onActivityResult and the back-key result never meet null, even before the server
			// answers.
			addressList = new ArrayList<AccountAddressData>();
			loadAddresses();
		}

		leftButton.setOnClickListener(new ConsigneeConfirmClickListener(this));
		rightView.setOnClickListener(new ConsigneeAddClickListener(this));
	}

	/**
	 * Online, it hides the no-network view, shows the loading overlay and asks for the stored
	 * username's addresses; ConsigneeAddressCallback gets the answer. Offline, it only shows the
	 * no-network view and wires its refresh button to ConsigneeRetryClickListener.
	 */
	public final void loadAddresses() {
		if (AppUtils.isNetworkAvailable()) {
			findViewById(R.id.network_no_view).setVisibility(View.GONE);
			loadingLayout.setVisibility(View.VISIBLE);
			accountService.getAccountAddress("0017", username, new ConsigneeAddressCallback(this));
		} else {
			findViewById(R.id.network_no_view).setVisibility(View.VISIBLE);
			((FontButton) findViewById(R.id.refresh_view_btn)).setOnClickListener(new ConsigneeRetryClickListener(this));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.logError("ConsigneeActivity", requestCode + "    " + resultCode + "    " + data);
		// Only request code 0 with RESULT_OK is handled; other codes and cancelled results leave
		// the list as it is. data must be non-null here, since its extra is read directly.
		if (requestCode == 0) {
			switch (resultCode) {
			case RESULT_OK:
				findViewById(R.id.null_layout).setVisibility(View.GONE);
				AccountAddressData addressData = data.getParcelableExtra("accountAddressData");
				List tempAddressList = new ArrayList<AccountAddressData>();
				boolean isSame = false;
				// Replace an edited address in place, otherwise append the new one
				for (AccountAddressData adData : (List<AccountAddressData>) addressList) {
					// Order is kept. With [A id 1, B id 2], a returned B' with id 2 gives [A, B'],
					// and a returned C with id 3 gives [A, B, C]. A returned address with a null
					// id matches nothing and is appended. Every entry that shares the returned id
					// is replaced.
					if (adData.getAddressId() != null && adData.getAddressId().equals(addressData.getAddressId())) {
						tempAddressList.add(addressData);
						isSame = true;
					} else {
						tempAddressList.add(adData);
					}
				}
				if (!isSame) {
					tempAddressList.add(addressData);
				}

				addressList = tempAddressList;
				if (addressAdapter == null) {
					addressAdapter = new ConsigneeAddressAdapter(this, this, addressList);
				} else {
					addressAdapter.setAddresses(addressList);
				}
				if (listView.getAdapter() == null) {
					listView.setAdapter(addressAdapter);
				}
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.consignee_activity);
		super.onCreate(savedInstanceState);
		ActivityStack.addActivity(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back answers RESULT_OK with the whole list, even when nothing changed. It returns true
		// so the default back handling does not also run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			// The cast is needed because putExtra takes a Serializable here.
			intent.putExtra("accountAddresList", (Serializable) addressList);
			setResult(RESULT_OK, intent);
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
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
