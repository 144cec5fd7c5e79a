/*
 * Applies an event goods reply on the activity's handler thread. It always hides the loading view;
 * on success it copies the reply's goods into the activity and draws them, and on failure it shows
 * a toast.
 */
package com.obvalio.yiwandian.activity.eventment;

import android.view.View;

import com.obvalio.yiwandian.bean.GoodsInfo;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;

final class EventGoodsResultRunnable implements Runnable {

    final EventGoodsCallback owner;
    
    private final boolean success;
    private final Object data;
    
    EventGoodsResultRunnable(EventGoodsCallback callback, boolean success, Object data) {
        super();
        owner = callback;
        this.success = success;
        this.data = data;
    }

    @Override
    public final void run() {
        owner.activity.loadingLayout.setVisibility(View.GONE);
        if (success) {
            Logger.logDebug("yiwandian", "getEventGoodsInfo响应成功！");
            
            // On success, data must be a map whose "list" entry holds the goods, or the cast
            // fails. goods starts as a fresh list, so it holds only this reply's items. If the map
            // or its list is null, showGoods is not called.
            owner.activity.goods = new ArrayList<GoodsInfo>();
            HashMap<String,ArrayList<GoodsInfo>> dataMap = (HashMap<String,ArrayList<GoodsInfo>>)data;
            if (dataMap != null && dataMap.get("list") != null) {
            	ArrayList<GoodsInfo> pageGoods = dataMap.get("list");
            	if(pageGoods != null && pageGoods.size() > 0){
            		for(GoodsInfo goodsInfo : pageGoods){
            			owner.activity.goods.add(goodsInfo);
            		}
            	}
            	
                // 显示
				owner.activity.showGoods();
            }
        } else {
            // The failure toast uses data's text when it is non-empty, and otherwise a fixed
            // fallback message.
            if (data != null && data.toString().length() > 0)

            	AppUtils.showToast(owner.activity, data.toString());
            else
            	AppUtils.showToast(owner.activity, "获取数据失败，请稍后继续");
        }
    }

}
