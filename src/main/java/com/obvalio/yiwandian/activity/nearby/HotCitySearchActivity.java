/*
 * City search screen. onCreate takes the hot-city list from the launching intent and binds a
 * CitySearchAdapter to the list view. It then fills the adapter with saved search history from
 * preferences, or shows the no-record view when none is saved. CitySearchWatcher reacts to typing
 * in the search field. History is stored as a JSON string, which historyToJson writes and
 * parseHistory reads back.
 */
package com.obvalio.yiwandian.activity.nearby;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.bean.KeyValue;
import com.obvalio.yiwandian.util.ActivityStack;
import com.obvalio.yiwandian.util.Logger;
import com.obvalio.yiwandian.util.PrefsHelper;
import com.obvalio.yiwandian.view.ClearEditText;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotCitySearchActivity extends Activity {
	ImageView backButton;
	LinearLayout noRecordLayout;
	LinearLayout noResultLayout;
	ClearEditText searchEditText;
	ArrayList hotCityList;
	CitySearchAdapter adapter;
	ArrayList searchResults = null;
	ArrayList historyList = null;
	String compactKeyword = null;
	String keyword;

	private ListView cityListView;

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 * 1.获取热门城市的名称,从intent中拿到热门城市的列表
	 * 2.拿到历史搜索纪录的名称，如果不为空的时候就显示
  	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hotcity_search);
		ActivityStack.addActivity(this);
		// This is an unchecked cast of the serializable extra; if the extra is missing,
		// hotCityList is null.
		hotCityList = (ArrayList) getIntent().getSerializableExtra("hotcitylist");
		Logger.logDebug("shopapp","城市列表====="+hotCityList);
		cityListView = (ListView) findViewById(R.id.lv_hot_city_list);
		noResultLayout = (LinearLayout) findViewById(R.id.ll_no_search_result);
		searchResults = new ArrayList();
		historyList  = new ArrayList();
		try {
			// An empty string is the default when nothing is saved, so it means no history. A
			// malformed saved value throws JSONException, which is printed and leaves historyList
			// empty.
			if (!PrefsHelper.getString("citysearchhistory","").equals("")) {
				historyList = parseHistory(PrefsHelper.getString("citysearchhistory",""));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if(searchResults != null){
				// searchResults was just created, so this check always passes. The adapter starts
				// empty and is filled below only when history exists.
				adapter = new CitySearchAdapter(this,this,searchResults);
				cityListView.setAdapter(adapter);
		}
		noRecordLayout = (LinearLayout) findViewById(R.id.ll_no_search_record);
		Logger.logDebug("shopapp","历史搜索结果的json=====本地(initUi)" + PrefsHelper.getString("citysearchhistory",""));
		if(!PrefsHelper.getString("citysearchhistory","").equals("")){
			try {
				ArrayList historyCities = parseHistory(PrefsHelper.getString("citysearchhistory",""));
				Logger.logDebug("shopapp","进入了历史列表集合显示" + historyCities);
				// A trailing entry keyed clear_record is appended so a clear-history row appears
				// after the saved cities.
				historyCities.add(new KeyValue("clear_record", "清空搜索历史"));
				adapter.setCities(historyCities);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else {
			noRecordLayout.setVisibility(View.VISIBLE);
		}
		backButton = (ImageView) findViewById(R.id.iv_back_hot_city_search);
		backButton.setOnClickListener(new HideKeyboardClickListener(this));
		searchEditText = (ClearEditText) findViewById(R.id.et_search_hot_city);
		searchEditText.addTextChangedListener(new CitySearchWatcher(this));
	}
	/**
	 * For example, a list with one KeyValue of key 5 and value X gives an object whose
	 * history_city_list array holds {city_id: 5, city_name: X}. An empty list gives an empty
	 * array, and null gives {}.
	 */
	public static String historyToJson(ArrayList citys) throws JSONException {
		JSONArray jsonArrayCity = new JSONArray();
		JSONObject jsonCity = new JSONObject();
		int index = 0;
		if(citys != null){
			for (Iterator iterator = citys.iterator(); iterator.hasNext(); index++) {
				KeyValue key = (KeyValue) iterator.next();
				JSONObject city = new JSONObject();
				city.put("city_id", key.getKey());
				city.put("city_name", key.getValue());
				jsonArrayCity.put(index, city);
			}
			jsonCity.put("history_city_list", jsonArrayCity);
		}
		return jsonCity.toString();
	}
	/**
	 * This is the inverse of historyToJson: each array entry becomes a KeyValue with city_id as
	 * key and city_name as value, in array order. An empty string returns an empty list; a
	 * non-empty string lacking history_city_list or either field throws JSONException.
	 */
	public static ArrayList parseHistory(String json) throws JSONException {
		ArrayList list = new ArrayList();
		if(!json.equals("")) {
			JSONObject jsonObj = new JSONObject(json);
			JSONArray jsonArrayOrders = jsonObj.getJSONArray("history_city_list");
			if (jsonArrayOrders != null && jsonArrayOrders.length() > 0) {
				for (int i = 0; i < jsonArrayOrders.length(); i++) {
					JSONObject jsonOrder = (JSONObject) jsonArrayOrders.get(i);
					if (jsonOrder != null) {
						KeyValue city = new KeyValue();
						city.setKey(jsonOrder.getString("city_id"));
						city.setValue(jsonOrder.getString("city_name"));
						list.add(city);
					}
				}
			}
		}
		return list;
	}
	private boolean hasSearched = false;

}
