/*
 * Runs on ShopDetailActivity's handler after ShopDetailCallback posts it, so the header views are
 * updated from the handler's thread through callback.activity.
 */
package com.obvalio.yiwandian.activity.nearby;

import android.text.Html;
import android.view.View;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.bean.ShopDetail;
import com.obvalio.yiwandian.image.ImageLoaderUtil;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.util.Logger;

/**
 * Fills the shop header from a ShopDetail result, or shows an error toast when the request
 * fails.
 */
final class ShopDetailUpdateTask implements Runnable {

	final ShopDetailCallback callback;
	private final boolean success;
    private final Object result;

    ShopDetailUpdateTask(ShopDetailCallback callback, boolean success, Object result) {
        super();
        this.callback = callback;
        this.success = success;
        this.result = result;
    }

	@Override
	public final void run() {
        // The loading overlay is hidden on success and failure alike.
        callback.activity.loadingLayout.setVisibility(View.GONE);
        if (success) {
			callback.activity.headerLayout.setVisibility(View.VISIBLE);
			// Storing the result in shopInfo enables the location row's map click, which does
			// nothing while shopInfo is null.
			callback.activity.shopInfo = (ShopDetail) result;
            if (callback.activity.shopInfo != null) {
				String photoPortraitUrl = callback.activity.shopInfo.getLogoPath();//店铺图片
				if(photoPortraitUrl != null && !"".equals(photoPortraitUrl)){
					callback.activity.shopIcon.setBorderColor(callback.activity.getResources().getColor(R.color.white_app));
					callback.activity.shopIcon.a();
					Logger.logDebug("shopapp","photoPortraitUrl" + photoPortraitUrl);
					ImageLoaderUtil.displayImage(photoPortraitUrl, callback.activity.shopIcon, R.drawable.loading_iamge);
				}
				// Only state 1 switches the follow row to its followed look; other values leave
				// the header as laid out.
				if(callback.activity.shopInfo.getFavoriteState()==1){/*1：关注，0：未关注*/
					callback.activity.favoriteIcon.setVisibility(View.GONE);
					callback.activity.followText.setText("已关注");
				}
				// The address and introduction are parsed as HTML, so their markup is rendered
				// rather than shown as text.
				callback.activity.shopAddressText.setText(Html.fromHtml(callback.activity.shopInfo.getAddress()));
				callback.activity.shopNameText.setText(callback.activity.shopInfo.getShopName());
				callback.activity.shopSupportText.setText(Html.fromHtml(callback.activity.shopInfo.getIntroduction()));
			} else {
                AppUtils.showToast(callback.activity, "查询数据为空，请稍后继续");
            }
        } else {
			// On failure, result carries the message: a non-empty one is shown as is, and
			// otherwise a generic retry message appears.
			if(result != null && result.toString().length() > 0){
				AppUtils.showToast(callback.activity, result.toString());
			}else {
				AppUtils.showToast(callback.activity, "获取数据失败，请稍后继续");
			}
        }
	}
}
