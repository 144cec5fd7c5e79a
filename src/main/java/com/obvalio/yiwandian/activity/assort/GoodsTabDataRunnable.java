/*
 * Applies one page of goods to the three tabs of GoodsTabActivity: default order, sales count and
 * sale price. On success the page is appended to all three lists, the sales and price lists are
 * sorted again, and each tab's adapter is created or given its list. Footers are added or removed
 * by comparing maxPage with pageNumber, and the empty views follow the default list. On failure it
 * shows a toast, removes the footers and schedules GoodsTabLoadMoreRunnable one second later. Both
 * paths end by finishing refresh and load-more.
 */
package com.obvalio.yiwandian.activity.assort;

import android.view.View;

import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.view.PullRefreshListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class GoodsTabDataRunnable
        implements Runnable
{
    final GoodsTabDataCallback parent;
    private final boolean state;
    private final Object obj;

    GoodsTabDataRunnable(GoodsTabDataCallback parent, boolean state, Object obj)
    {
        this.parent = parent;
        this.state = state;
        this.obj = obj;
    }

    @Override
    public final void run()
    {
        // All three loading indicators are hidden before the result is checked, so they clear on
        // success and on failure.
        parent.activity.defaultLoading.setVisibility(View.GONE);
        parent.activity.salesLoading.setVisibility(View.GONE);
        parent.activity.priceLoading.setVisibility(View.GONE);
        if (state)
        {
            // On success the payload must be a HashMap whose list entry is an ArrayList and whose
            // total_pages entry is an Integer; other types throw ClassCastException.
            Map map = (HashMap) obj;
            if (map != null && map.get("list") != null)
            {
                List list = (ArrayList) map.get("list");
                if (list != null && list.size() > 0)
                {
                    // Pages are appended to what the lists already hold and nothing here clears
                    // them, so loading the same page twice shows its rows twice.
                    parent.activity.defaultGoods.addAll(list);
                    parent.activity.salesGoods.addAll(list);
                    parent.activity.priceGoods.addAll(list);
                }
                // maxPage keeps its previous value when total_pages is absent.
                if (map.get("total_pages") != null)
                    parent.activity.maxPage = (Integer) map.get("total_pages");
            }
            // The footer is added only when none is attached, more than one page exists and the
            // default list holds a full page. For example, with pageSize 10 and 7 goods no footer
            // appears.
            if (parent.activity.footerView == null && parent.activity.maxPage > 1 && parent.activity.defaultGoods.size() >= parent.activity.pageSize)
                parent.activity.addFooters();
            // The whole lists are sorted after each append, so the sales and price tabs stay
            // ordered across pages. Collections.sort is stable, so goods with equal counts or
            // prices keep their arrival order.
            Collections.sort(parent.activity.salesGoods, new GoodsRankComparator(this));
            Collections.sort(parent.activity.priceGoods, new GoodsPriceComparator(this));
            // Each adapter is built on the first result and reused afterwards, because setItems
            // only swaps the list and redraws it.
            if (parent.activity.defaultAdapter == null)
            {
                parent.activity.defaultAdapter = new GoodsListAdapter(parent.activity, parent.activity, parent.activity.defaultGoods);
                parent.activity.defaultListView.setBaseAdapter(parent.activity.defaultAdapter);
            } else
            {
                parent.activity.defaultAdapter.setItems(parent.activity.defaultGoods);
            }
            if (parent.activity.salesAdapter == null)
            {
                parent.activity.salesAdapter = new GoodsListAdapter(parent.activity, parent.activity, parent.activity.salesGoods);
                parent.activity.salesListView.setBaseAdapter(parent.activity.salesAdapter);
            } else
            {
                parent.activity.salesAdapter.setItems(parent.activity.salesGoods);
            }
            if (parent.activity.priceAdapter == null)
            {
                parent.activity.priceAdapter = new GoodsListAdapter(parent.activity, parent.activity, parent.activity.priceGoods);
                parent.activity.priceListView.setBaseAdapter(parent.activity.priceAdapter);
            } else
            {
                parent.activity.priceAdapter.setItems(parent.activity.priceGoods);
            }
            parent.activity.lastItemCount = parent.activity.defaultListView.getCount();
            // Footers come off once the last page has loaded or when maxPage is 0. For example,
            // maxPage 3 with pageNumber 3 removes them.
            if ((parent.activity.maxPage == parent.activity.pageNumber || parent.activity.maxPage == 0) && parent.activity.footerView != null)
            {
                // Exceptions from removing the footers are swallowed, so onFooterRemoved still
                // runs.
                try
                {
                    parent.activity.defaultListView.removeFooterView(parent.activity.footerView);
                    parent.activity.salesListView.removeFooterView(parent.activity.salesFooterView);
                    parent.activity.priceListView.removeFooterView(parent.activity.priceFooterView);
                }
                catch (Exception exception) { }
                parent.activity.onFooterRemoved();
            }
            PullRefreshListView.setLastUpdateTime(AppUtils.getCurrentTime());
            PullRefreshListView.setLastUpdateTime(AppUtils.getCurrentTime());
            PullRefreshListView.setLastUpdateTime(AppUtils.getCurrentTime());
            // An empty default list shows the empty view on every tab.
            if (parent.activity.defaultGoods == null || parent.activity.defaultGoods.size() == 0)
            {
                parent.activity.defaultEmpty.setVisibility(View.VISIBLE);
                parent.activity.salesEmpty.setVisibility(View.VISIBLE);
                parent.activity.priceEmpty.setVisibility(View.VISIBLE);
            } else
            {
                parent.activity.defaultEmpty.setVisibility(View.GONE);
                parent.activity.salesEmpty.setVisibility(View.GONE);
                parent.activity.priceEmpty.setVisibility(View.GONE);
            }
        } else
        {
            // A failure payload is shown through its toString, and a null payload falls back to a
            // fixed message.
            if (obj != null)
                AppUtils.showToast(parent.activity, obj.toString());
            else
                AppUtils.showToast(parent.activity, "\u83b7\u53d6\u6570\u636e\u5931\u8d25");
            // On failure the footers are removed whatever the page count; GoodsTabLoadMoreRunnable
            // adds them back after 1000 ms if more pages remain.
            if (parent.activity.footerView != null)
            {
                try
                {
                    parent.activity.defaultListView.removeFooterView(parent.activity.footerView);
                    parent.activity.salesListView.removeFooterView(parent.activity.salesFooterView);
                    parent.activity.priceListView.removeFooterView(parent.activity.priceFooterView);
                }
                catch (Exception exception1) { }
                parent.activity.onFooterRemoved();
            }
            parent.activity.handler.postDelayed(new GoodsTabLoadMoreRunnable(this), 1000L);
        }
        // Refresh and load-more are finished on both paths, so both end even when the request
        // failed.
        parent.activity.finishRefresh();
        parent.activity.finishLoadMore();
    }
}
