/*
 * Applies the theme hot-goods response on the handler's thread. It rebuilds hotGoods, copies its
 * first two items into themeGoods, and creates or updates the hot-goods list adapter with them. A
 * failure shows the response text, or a fixed message, as a toast.
 */
package com.obvalio.yiwandian.activity.home;

import com.obvalio.yiwandian.bean.GoodsDetailData;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

final class ThemesDetailHotGoodsResultRunnable
	implements Runnable
{
	final ThemesDetailHotGoodsCallback callback;
	private final Object data;
	private final boolean success;

	ThemesDetailHotGoodsResultRunnable(ThemesDetailHotGoodsCallback callback, boolean success, Object data)
	{
		super();
		this.callback = callback;
		this.success = success;
		this.data = data;
	}

	public final void run()
	{
		if(success){
			Logger.logDebug("shopapp", "getThemeHotGoodsConnect\u54CD\u5E94\u6210\u529F\uFF01");
			callback.activity.hotGoods = new ArrayList();
			HashMap map = (HashMap)data;
			// When the response has no list, hotGoods is emptied, but themeGoods and the adapter
			// keep their previous contents.
			if(map != null && map.get("list") != null){
				ArrayList pageGoods = (ArrayList)map.get("list");
				if(pageGoods != null && pageGoods.size() > 0){
					GoodsDetailData goods;
					for(Iterator iterator = pageGoods.iterator(); iterator.hasNext(); callback.activity.hotGoods.add(goods)){
						goods = (GoodsDetailData)iterator.next();
					}
				}
				ArrayList themeGoods = new ArrayList();
				callback.activity.themeGoods = themeGoods;
				// Exactly two items are shown or none: five goods give items 0 and 1, while one
				// good gives an empty list.
				if(callback.activity.hotGoods.size() >= 2){
					for(int i=0;i<2;i++){
						themeGoods.add((GoodsDetailData)callback.activity.hotGoods.get(i));
					}
				}
				// initHotGoodsList runs once themeGoods is ready and before the adapter is created
				// or updated.
				callback.activity.initHotGoodsList();
				if(callback.activity.hotGoodsAdapter == null){
					callback.activity.hotGoodsAdapter = new ThemesDetailGoodsAdapter(callback.activity, callback.activity, callback.activity.themeGoods);
					callback.activity.hotGoodsList.setAdapter(callback.activity.hotGoodsAdapter);
				}else{
					callback.activity.hotGoodsAdapter.setGoodsList(callback.activity.themeGoods);
				}
			}
		}else{
			if(data != null && data.toString().length() > 0){
				AppUtils.showToast(callback.activity, data.toString());
			}else{
				AppUtils.showToast(callback.activity, "\u83B7\u53D6\u6570\u636E\u5931\u8D25\uFF0C\u8BF7\u7A0D\u540E\u7EE7\u7EED");
			}
		}
	}
}
