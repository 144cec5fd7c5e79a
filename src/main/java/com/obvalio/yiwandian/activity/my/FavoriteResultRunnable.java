/*
 * Applies a favorite request result on the handler thread. It first hides the loading layout. On
 * success it shows the returned text as a toast, closes the dialog and reloads the shops with the
 * activity's current page number and size; on failure it only shows a message.
 */
package com.obvalio.yiwandian.activity.my;

import android.view.View;

import com.obvalio.yiwandian.util.AppUtils;

final class FavoriteResultRunnable implements Runnable {

	final FavoriteCallback callback;
	private final boolean success;
	private final Object result;
	private final String username;
	
	FavoriteResultRunnable(FavoriteCallback callback, boolean success, Object result, String username) {
		this.callback = callback;
		this.success = success;
		this.result = result;
		this.username = username;
	}
	
	@Override
	public final void run() {
		callback.activity.loadingLayout.setVisibility(View.GONE);

		if(success){
			
			String results = result.toString();
			AppUtils.showToast(callback.activity, results);
			callback.activity.dialog.dismiss();
			// Clearing before the reload keeps the reload from adding to the old entries, so a
			// removed shop disappears from the list.
			callback.activity.shops.clear();
			callback.activity.loadShops(username, callback.activity.pageNum, callback.activity.pageSize);
			
		}else{
			// A failure with null or empty text falls back to the fixed failure message.
			if(result != null && result.toString().length()>0){
				AppUtils.showToast(callback.activity, result.toString());
			}else{
				AppUtils.showToast(callback.activity, "获取数据失败，请稍后继续");
			}
		}
	}
}
