/*
 * Applies a new-goods response on the handler's thread. It rebuilds the activity's shared rankList
 * from the response's list, then fills the home section chosen by type: 1 the new-starter grid, 2
 * the banner and 3 the sales-rank list. A failure shows the response text as a toast, or a fixed
 * message when that text is empty. All three types write the same rankList, so whichever response
 * runs last leaves its goods there.
 */
package com.obvalio.yiwandian.activity.home;

import android.view.View;

import com.obvalio.yiwandian.bean.HomeGoodsData;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

final class HomeNewGoodsResultRunnable
	implements Runnable
{
	final HomeNewGoodsCallback callback;
	private final Object data;
	private final boolean success;
	private final int type;
	
	HomeNewGoodsResultRunnable(HomeNewGoodsCallback callback, boolean success, Object data, int type) {
		super();
		this.callback = callback;
		this.success = success;
		this.data = data;
		this.type = type;
	}

	public final void run(){
		List<HomeGoodsData> list = null;
		if(success){
			callback.activity.loadingLayout.setVisibility(View.GONE);
			Logger.logDebug("shopapp", "newMerchandise\u54CD\u5E94\u6210\u529F\uFF01");
			// rankList is replaced even when the map has no list, so an empty response leaves it
			// empty and types 2 and 3 then show nothing new.
			callback.activity.rankList = new ArrayList();
			HashMap map = (HashMap)data;
			if(map != null && map.get("list") != null){
				ArrayList pageGoods = (ArrayList)map.get("list");
				if(pageGoods != null && pageGoods.size() > 0){
					HomeGoodsData shipmentinfo;
					for(Iterator iterator = pageGoods.iterator(); iterator.hasNext(); callback.activity.rankList.add(shipmentinfo)){
						shipmentinfo = (HomeGoodsData)iterator.next();
					}
				}
			}
			if(type == 1){
				// Only the first four goods are taken, and only while no adapter exists. For
				// example, six goods fill the grid with items 0 to 3, while three goods leave list
				// null and the grid unchanged.
				if(callback.activity.newStarterAdapter == null && callback.activity.rankList != null && callback.activity.rankList.size() >= 4){
					list = new ArrayList();
					for(int i=0;i<4;i++){
						list.add((HomeGoodsData)callback.activity.rankList.get(i));
					}
				}
				if(callback.activity.newStarterAdapter == null && list != null && list.size() > 0){
					callback.activity.newStarterAdapter = new NewStarterAdapter(callback.activity, callback.activity, list);
					callback.activity.newStarterGrid.setAdapter(callback.activity.newStarterAdapter);
				}else if(list != null && list.size() > 0){
					callback.activity.newStarterAdapter.setGoodsList(list);
				}
			}
			if(type == 2){
				new ArrayList();
				if(callback.activity.rankList != null && callback.activity.rankList.size() > 0){
					// The banner gets the whole rankList, not a slice of it.
					callback.activity.showBanner(callback.activity.rankList);
				}
			}
			if(type == 3){
				// Same rule as type 1 with three items: five goods show items 0 to 2, and two
				// goods change nothing.
				if(callback.activity.salesRankAdapter == null && callback.activity.rankList != null && callback.activity.rankList.size() >= 3){
					list = new ArrayList();
					for(int i=0;i<3;i++){
						list.add((HomeGoodsData)callback.activity.rankList.get(i));
					}
				}
				if(callback.activity.salesRankAdapter == null && list != null && list.size() > 0){
					callback.activity.salesRankAdapter = new SalesRankAdapter(callback.activity, callback.activity, list);
					callback.activity.salesRankList.setAdapter(callback.activity.salesRankAdapter);
				}else if(list != null && list.size() > 0){
					callback.activity.salesRankAdapter.setGoodsList(list);
				}
			}
		}
		else{
			if(data != null && data.toString().length() > 0){
				AppUtils.showToast(callback.activity, data.toString());
			}else{
				AppUtils.showToast(callback.activity, "\u83B7\u53D6\u6570\u636E\u5931\u8D25\uFF0C\u8BF7\u7A0D\u540E\u7EE7\u7EED");
			}
		}
	}
}
