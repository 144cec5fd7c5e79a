/*
 * Shows a limited-time sale list passed in through the launching Intent. initViews swaps
 * panicBuyingList for the "panicBuyingList" extra and finds the ListView. onResume then binds a
 * PanicBuyingAdapter once, and only when the list has items.
 */
package com.obvalio.yiwandian.activity.home;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.activity.BaseActivity;
import com.obvalio.yiwandian.util.ActivityStack;

import java.util.ArrayList;
import java.util.List;

public class PanicBuyingActivity extends BaseActivity {

	public List panicBuyingList = new ArrayList();
	private ListView listView;
	private PanicBuyingAdapter adapter;
	Handler handler = new Handler();
	
	long lastClickTime = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.panic_buying_activity);
		super.onCreate(savedInstanceState);
		ActivityStack.addActivity(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		com.b.a.b.b(this);
		// A later resume, with the adapter already set or with an empty list, leaves the ListView
		// as it is.
		if(adapter == null && panicBuyingList.size() > 0) {
			adapter = new PanicBuyingAdapter(this, this, panicBuyingList);
			listView.setAdapter(adapter);
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		com.b.a.b.a(this);
	}
	
	@Override
	public final void initViews() {
		panicBuyingList.clear();
		// The field is replaced, not refilled, so the clear above only empties the initial list.
		panicBuyingList = (ArrayList)getIntent().getSerializableExtra("panicBuyingList");
		setTitleText("限时抢购");
		leftButton.setVisibility(View.VISIBLE);
		listView = (ListView)findViewById(R.id.lv_panic_buying);
	}
}
