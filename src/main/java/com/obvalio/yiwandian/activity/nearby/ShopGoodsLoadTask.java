/*
 * Applies one goods-page result to ShopDetailActivity on its handler. On success it appends the
 * page's goods, records total_pages and adds the load-more footer when more pages exist. It then
 * creates or refreshes ShopGoodsAdapter, and removes the footer once the requested page is the
 * last. On failure it shows a toast, removes the footer and schedules LoadMoreCheckTask to restore
 * it. Both paths end by clearing the loading UI and state.
 */
package com.obvalio.yiwandian.activity.nearby;

import com.obvalio.yiwandian.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ShopGoodsLoadTask implements Runnable {
    private final boolean success;
    private final Object result;
    private final int pageSize;
    private final int pageIndex;
    ShopGoodsLoadTask(GoodsPageCallback goodspagecallback, boolean flag, Object obj, int pageSize, int pageIndex) {
        owner = goodspagecallback;
        success = flag;
        result = obj;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
    }
 
    @Override
    public final void run() {
        if (success) {
           // result is expected to be a map holding "shopGoodDataList" (the page's goods) and
           // "total_pages" (the server's page count).
           Map mapResult = (HashMap) result;
            if (mapResult != null && mapResult.get("shopGoodDataList") != null) { 
                List list = (ArrayList) mapResult.get("shopGoodDataList");
                if (list != null && list.size() > 0) { 
                    // Goods accumulate across pages in the activity's list; an empty page adds
                    // nothing.
                    owner.activity.goods.addAll(list);
                }
                if (owner.activity.goods.size() > 0) { 
                    // Without "total_pages", the previously stored totalPages is kept.
                    if (mapResult.get("total_pages") != null) {
                        owner.activity.totalPages = (Integer) mapResult
                                .get("total_pages");
                    }
                    // Example: pageSize 10, first page returns 10 goods and total_pages 3, so the
                    // footer is added. With 7 goods or total_pages 1 it is not.
                    if (owner.activity.footerView == null 
                            && owner.activity.totalPages > 1
                            && owner.activity.goods.size() >= pageSize) { 
                        owner.activity.addFooter();
                    }
                    if (owner.activity.goods != null
                            && owner.activity.goods.size() > 0) {
                        // The first successful page binds a new adapter. Later pages reuse it, and
                        // setGoods triggers the refresh.
                        if (owner.activity.goodsAdapter == null) {
                            owner.activity.goodsAdapter = new ShopGoodsAdapter(
                                   owner.activity, owner.activity,
                                   owner.activity.goods);
                          owner.activity.goodsListView
                                    .setBaseAdapter(owner.activity.goodsAdapter);
                        } else { 
                            owner.activity.goodsAdapter
                                    .setGoods(owner.activity.goods);
                        }
                    }
                    // lastTotal keeps the list view's row count after this page is applied.
                    owner.activity.lastTotal = owner.activity.goodsListView
                            .getCount();

                    // The requested pageIndex is compared with the server's total; a match or a
                    // zero total means no further pages, so the footer is removed.
                    if (owner.activity.totalPages == pageIndex
                            || owner.activity.totalPages == 0) {
                        // 没有更多数据，如果footer还在显示，则不显示
                        if (owner.activity.footerView != null) { 
                            // Example: totalPages 3 with pageIndex 3 removes the footer, while
                            // pageIndex 2 keeps it. A failed removal is ignored and
                            // onFooterRemoved still runs.
                            try { 
                                owner.activity.goodsListView
                                        .removeFooterView(owner.activity.footerView);
                            } catch (Exception ex) {
                            }
                            owner.activity.onFooterRemoved();
                        }
                    }
                } else { 
                    // A successful load with no goods binds a fresh adapter, whose single row
                    // shows the no-goods message.
                    owner.activity.goodsAdapter = new ShopGoodsAdapter(
                            owner.activity, owner.activity, owner.activity.goods);
                    owner.activity.goodsListView.setBaseAdapter(owner.activity.goodsAdapter);
                }
            } else { 
                // A missing map or goods key counts as empty data rather than failure.
                AppUtils.showToast(owner.activity, "查询数据为空，请稍后继续");
            }
        } else { 
           // On failure, a non-empty result text is shown as the message; otherwise a generic
           // failure toast appears.
           if (result != null && result.toString().length() > 0) {
               AppUtils.showToast(owner.activity, result.toString());
            } else {
               AppUtils.showToast(owner.activity, "获取数据失败，请稍后继续");
            }
           // The footer is removed on failure so it does not keep offering a page that failed.
           if (owner.activity.footerView != null) {
                try {
                    owner.activity.goodsListView
                            .removeFooterView(owner.activity.footerView);
                } catch (Exception ex) {
                }
                owner.activity.onFooterRemoved();
            }
          // After 1000 ms, LoadMoreCheckTask may add the footer back, using this page index and
          // size as its thresholds.
          owner.activity.handler.postDelayed(new LoadMoreCheckTask(
                    this, pageIndex, pageSize), 1000);
        }
        // Runs on every path, so the loading view and loading flag are cleared whether the load
        // succeeded or failed.
        owner.activity.hideLoading();
        owner.activity.resetLoadingState();
    }

    final GoodsPageCallback owner;
}
