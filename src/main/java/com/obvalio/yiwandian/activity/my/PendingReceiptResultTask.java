/*
 * Applies one page of pending-receipt results to the activity on its handler thread. On success it
 * appends so_list to orderList and reads total_pages, shows the empty layout when there are no
 * orders, creates the adapter the first time or refreshes it after that, and adds or removes the
 * load-more footer from the page counts. On failure it shows the server text or a generic toast,
 * removes the footer and, one second later, runs PendingReceiptLoadMoreTask to decide whether the
 * footer should come back. Both paths end with finishLoading.
 */
package com.obvalio.yiwandian.activity.my;

import android.view.View;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.bean.ShopGoodsData;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.util.Logger;
import com.obvalio.yiwandian.view.FontTextView;
import com.obvalio.yiwandian.view.PullRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

final class PendingReceiptResultTask implements Runnable {

    final PendingReceiptResultCallback callback;

    private final boolean success;

    private final Object response;

    PendingReceiptResultTask(PendingReceiptResultCallback callback, boolean success, Object response) {
        this.callback = callback;
        this.success = success;
        this.response = response;
    }

    public final void run() {
        // The loading layout is hidden whether the request succeeded or failed.
        callback.activity.loadingLayout.setVisibility(View.GONE);
        if (success) {
            // Stored on the activity; this format prints only the day of month and is read in
            // GMT+0.
            callback.activity.dateFormat = new SimpleDateFormat("dd");
            callback.activity.dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
            Map<String, Object> resultMap = (HashMap) response;
            resultMap.get("total_pages").toString();
            if (resultMap != null && resultMap.get("so_list") != null) {
                // The cast requires the server to return an ArrayList here; any other type throws
                // ClassCastException.
                List<ShopGoodsData> shopGoodsDataList = (ArrayList) resultMap.get("so_list");
                if (shopGoodsDataList != null && shopGoodsDataList.size() > 0) {
                    // Appending means successive pages build up in orderList; an empty page leaves
                    // it unchanged.
                    callback.activity.orderList.addAll(shopGoodsDataList);
                }
                if (resultMap.get("total_pages") != null) {
                    // The value must be a boxed Integer; a Long or Double here would throw
                    // ClassCastException.
                    callback.activity.totalPages = (Integer) resultMap.get("total_pages");
                    Logger.logDebug("yiwandian", "total_pages" + callback.activity.totalPages);
                }
                // The empty-state text and layout are shown only when nothing has been loaded at
                // all, not when a later page is empty.
                if (callback.activity.orderList == null
                        || callback.activity.orderList.size() == 0) {
                    ((FontTextView) callback.activity.findViewById(R.id.tv_no_message_content_tip))
                            .setText("暂时没有待收货订单，先去逛逛吧！");
                    callback.activity.noOrderLayout.setVisibility(View.VISIBLE);
                }
                // The footer is added only if none exists, there is more than one page and a full
                // page is listed; for example, totalPages 3, pageSize 10 and 10 orders adds it.
                if (callback.activity.footerView == null && callback.activity.totalPages > 1
                        && callback.activity.orderList.size() >= callback.activity.pageSize) {
                    callback.activity.addFooter();
                }
                // The adapter is built on the first successful load; after that the same list goes
                // through setOrders, which calls notifyDataSetChanged.
                if (callback.activity.adapter == null && callback.activity.orderList != null) {
                    Logger.logDebug("yiwandian", "shopGoodsDataList"
                            + String.valueOf(callback.activity.orderList));
                    callback.activity.adapter = new PendingReceiptOrderAdapter(callback.activity,
                            callback.activity, callback.activity.orderList);
                    callback.activity.listView.setBaseAdapter(callback.activity.adapter);
                } else {
                    callback.activity.adapter.setOrders(callback.activity.orderList);
                }
                // Read after the adapter update so that it counts the rows now in the list view.
                callback.activity.loadedCount = callback.activity.listView.getCount();
                // The footer is removed when the last page is reached, when there are no pages, or
                // when fewer rows than a page are loaded. For example, totalPages 2 and pageNum 2
                // removes it.
                if (((callback.activity.totalPages == callback.activity.pageNum)
                        || callback.activity.totalPages == 0 || callback.activity.loadedCount < callback.activity.pageSize)
                        && callback.activity.footerView != null) {
                    try {
                        // An exception from the removal is swallowed, so resetFooter below runs
                        // either way.
                        callback.activity.listView.removeFooterView(callback.activity.footerView);
                    } catch (Exception ex) {
                    }
                    callback.activity.resetFooter();
                }
            }
            // The last-update time shown by the pull list is set only after a successful load.
            PullRefreshListView.setLastUpdateTime(AppUtils.getCurrentTime());
        } else {
            // Non-empty response text is shown as the error; a null or empty response falls back
            // to a generic try-later message.
            if (response != null && response.toString().length() > 0) {
                AppUtils.showToast(callback.activity, response.toString());
            } else {
                AppUtils.showToast(callback.activity, "获取数据失败，请稍后继续");
            }
            if (callback.activity.footerView != null) {
                try {
                    callback.activity.listView.removeFooterView(callback.activity.footerView);
                } catch (Exception ex) {
                }
                callback.activity.resetFooter();
            }
            // The footer is reconsidered after 1000 ms, once it has been removed above.
            callback.activity.handler.postDelayed(new PendingReceiptLoadMoreTask(this), 1000);
        }
        // This runs on both paths, so loading is finished even when the request failed.
        callback.activity.finishLoading();
    }

}
