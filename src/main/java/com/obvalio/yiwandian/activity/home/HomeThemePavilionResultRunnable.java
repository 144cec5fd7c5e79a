/*
 * Runs on the handler's thread. It rebuilds themePavilionList from the response and hands it to
 * themeAdapter, creating the adapter on first use. A failure shows the response text, or a fixed
 * message when that text is empty, as a toast.
 */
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
	
	HomeThemePavilionResultRunnable(HomeThemePavilionCallback callback, boolean success, Object data) {
		super();
		this.callback = callback;
		this.success = success;
		this.data = data;
	}

	public final void run()
	{
		if(success){
			Logger.logDebug("shopapp", "themePavilion\u54CD\u5E94\u6210\u529F\uFF01");
			// themePavilionList is always replaced, so a response without "list" leaves it empty.
			callback.activity.themePavilionList = new ArrayList();
			HashMap map = (HashMap)data;
			if(map != null && map.get("list") != null){
				ArrayList list = (ArrayList)map.get("list");
				if(list != null && list.size() > 0){
					ThemeData theme;
					for(Iterator iterator = list.iterator(); iterator.hasNext(); callback.activity.themePavilionList.add(theme)){
						theme = (ThemeData)iterator.next();
					}
				}
			}
			// The first response builds the adapter even from an empty list. Later responses
			// update it only when the list is non-empty, so an empty later reply keeps the
			// previous themes on screen.
			if(callback.activity.themeAdapter == null){
				callback.activity.themeAdapter = new ThemeAdapter(callback.activity, callback.activity, callback.activity.themePavilionList);
				callback.activity.themeGrid.setAdapter(callback.activity.themeAdapter);
			}else if(callback.activity.themePavilionList != null && callback.activity.themePavilionList.size() > 0){
				callback.activity.themeAdapter.setThemeList(callback.activity.themePavilionList);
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
