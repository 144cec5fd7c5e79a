/*
 * Lets the user edit the invoice title, filled in beforehand from the "invoice" string extra. The
 * submit button goes to InvoiceSubmitClickListener, which receives the activity and so can reach
 * invoiceEdit. Page start and end are reported from onResume and onPause.
 */
package com.obvalio.yiwandian.activity.order;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.analytics.agent.EventTracker;
import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.activity.BaseActivity;
import com.obvalio.yiwandian.util.ActivityStack;
import com.obvalio.yiwandian.view.FontButton;
import com.obvalio.yiwandian.view.FontEditText;

public class InvoiceActivity extends BaseActivity {

	FontEditText invoiceEdit;
	private FontButton okButton;

	private Handler handler = new InvoiceHandler(this);

	@Override
	public final void initViews() {
		setTitleText("发票信息");
		leftButton.setVisibility(View.VISIBLE);

		invoiceEdit = (FontEditText) findViewById(R.id.invoice);
		okButton = (FontButton) findViewById(R.id.ok_button);
		String invoice = getIntent().getStringExtra("invoice");
		// A missing extra gives null here, which a TextView shows as empty text.
		invoiceEdit.setText(invoice);
		okButton.setOnClickListener(new InvoiceSubmitClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.invoice_activity);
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
