/*
 * Posted 1000 ms after a failed goods-page load. It re-adds the shop list's load-more footer only
 * if none is present, the activity still has more pages than the failed page index, and the
 * collected goods fill at least a page.
 */
package com.obvalio.yiwandian.activity.nearby;

final class LoadMoreCheckTask implements Runnable {

    private final int pageThreshold;
    private final int sizeThreshold;
    LoadMoreCheckTask(ShopGoodsLoadTask shopgoodsloadtask, int pageIndex, int pageSize) {
        owner = shopgoodsloadtask;
        pageThreshold = pageIndex;
        sizeThreshold = pageSize;
    }

    @Override
    public final void run() { 
        // Example: totalPages 5, pageIndex 2, pageSize 10 and 20 goods already held adds the
        // footer; 8 goods does not.
        if (owner.owner.activity.footerView == null
                && owner.owner.activity.totalPages > pageThreshold
                && owner.owner.activity.goods.size() >= sizeThreshold) { 
            owner.owner.activity.addFooter();
        }
    }

    final ShopGoodsLoadTask owner;
}
