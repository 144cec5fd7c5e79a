package com.obvalio.yiwandian.activity.home;

import com.obvalio.yiwandian.bean.ThemeData;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Applies the theme-pavilion response, a list of ThemeData, to the activity's grid.
 */
final class HomeThemePavilionResultRunnable
	implements Runnable
{
	final HomeThemePavilionCallback callback;
	private final Object data;
	private final boolean success;
	
	HomeThemePavilionResultRunnable(HomeThemePavilionCallback homethemepavilioncallback, boolean flag, Object obj) {
		super();
		callback = homethemepavilioncallback;
		success = flag;
		data = obj;
	}

	public final void run()
	{
		if(success){
			Logger.logDebug("shopapp", "themePavilion\u54CD\u5E94\u6210\u529F\uFF01");
			// discountList is always replaced, so a response without "list" leaves it empty.
			callback.activity.discountList = new ArrayList();
			HashMap map = (HashMap)data;
			if(map != null && map.get("list") != null){
				ArrayList list = (ArrayList)map.get("list");
				if(list != null && list.size() > 0){
					Object obj;
					for(Iterator iterator = list.iterator(); iterator.hasNext(); callback.activity.discountList.add((ThemeData)obj)){
						obj = (ThemeData)iterator.next();
					}
				}
			}
			// The first response creates the adapter even for an empty list. Later empty responses
			// keep the old items on screen.
			if(callback.activity.panicAdapter == null){
				callback.activity.panicAdapter = new ThemeAdapter(callback.activity, callback.activity, callback.activity.discountList);
				callback.activity.thirdGrid.setAdapter(callback.activity.panicAdapter);
			}else if(callback.activity.discountList != null && callback.activity.discountList.size() > 0){
				callback.activity.panicAdapter.setThemeList(callback.activity.discountList);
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
