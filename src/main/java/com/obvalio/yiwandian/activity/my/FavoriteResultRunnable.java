package com.obvalio.yiwandian.activity.my;

import android.view.View;

import com.obvalio.yiwandian.util.AppUtils;

/**
 * Applies a favorite-removal result on the UI thread, then reloads the current page from a cleared
 * list.
 */
final class FavoriteResultRunnable implements Runnable {

	final FavoriteCallback holder;
	private final boolean success;
	private final Object result;
	private final String param1;
	
	FavoriteResultRunnable(FavoriteCallback param, boolean z, Object obj, String str) {
		holder = param;
		success = z;
		result = obj;
		param1 = str;
	}
	
	@Override
	public final void run() {
		holder.activity.loadingLayout.setVisibility(View.GONE);

		if(success){
			
			// On success the result is shown as a message, so a null result here would throw.
			String results = result.toString();
			AppUtils.showMessage(holder.activity, results);
			holder.activity.dialog.dismiss();
			// The list is cleared before reloading so the reloaded page replaces the old rows
			// instead of being appended to them.
			holder.activity.shops.clear();
			holder.activity.loadShops(param1, holder.activity.pageNum, holder.activity.pageSize);
			
		}else{
			// A non-empty server message is preferred over the generic failure text.
			if(result != null && result.toString().length()>0){
				AppUtils.showMessage(holder.activity, result.toString());
			}else{
				AppUtils.showMessage(holder.activity, "获取数据失败，请稍后继续");
			}
		}
	}
}
