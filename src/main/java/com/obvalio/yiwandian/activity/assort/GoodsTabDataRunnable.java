package com.obvalio.yiwandian.activity.assort;

import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.view.PullRefreshListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Applies one page of goods data to the default, sales and price tabs, which all share one source
 * page.
 */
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
        parent.activity.defaultLoadingView.setVisibility(8);
        parent.activity.salesLoadingView.setVisibility(8);
        parent.activity.priceLoadingView.setVisibility(8);
        if (state)
        {
            // On success obj is expected to be a HashMap with a "list" ArrayList and an optional
            // Integer "total_pages".
            Map map = (HashMap) obj;
            if (map != null && map.get("list") != null)
            {
                List list = (ArrayList) map.get("list");
                if (list != null && list.size() > 0)
                {
                    parent.activity.defaultList.addAll(list);
                    parent.activity.salesList.addAll(list);
                    parent.activity.priceList.addAll(list);
                }
                if (map.get("total_pages") != null)
                    parent.activity.totalPages = (Integer) map.get("total_pages");
            }
            // The footer is added only once, and only when more than one page exists and a full
            // page is loaded.
            if (parent.activity.footerView == null && parent.activity.totalPages > 1 && parent.activity.defaultList.size() >= parent.activity.pageSize)
                parent.activity.addFooters();
            // Sales are sorted by quantity, largest first; prices are sorted by sale price, lowest
            // first. Both lists are re-sorted in full after each page.
            GoodsRankComparator goodsrankcomparator = new GoodsRankComparator(this);
            Collections.sort(parent.activity.salesList, goodsrankcomparator);
            GoodsPriceComparator goodspricecomparator = new GoodsPriceComparator(this);
            Collections.sort(parent.activity.priceList, goodspricecomparator);
            // The adapters are created on the first page and after that are only given the list
            // again.
            if (parent.activity.defaultAdapter == null)
            {
                parent.activity.defaultAdapter = new GoodsListAdapter(parent.activity, parent.activity, parent.activity.defaultList);
                parent.activity.defaultListView.setListAdapter(parent.activity.defaultAdapter);
            } else
            {
                parent.activity.defaultAdapter.setItems(parent.activity.defaultList);
            }
            if (parent.activity.salesAdapter == null)
            {
                parent.activity.salesAdapter = new GoodsListAdapter(parent.activity, parent.activity, parent.activity.salesList);
                parent.activity.salesListView.setListAdapter(parent.activity.salesAdapter);
            } else
            {
                parent.activity.salesAdapter.setItems(parent.activity.salesList);
            }
            if (parent.activity.priceAdapter == null)
            {
                parent.activity.priceAdapter = new GoodsListAdapter(parent.activity, parent.activity, parent.activity.priceList);
                parent.activity.priceListView.setListAdapter(parent.activity.priceAdapter);
            } else
            {
                parent.activity.priceAdapter.setItems(parent.activity.priceList);
            }
            // The row count is saved so later loads can tell how many rows were already shown.
            parent.activity.lastItemCount = parent.activity.defaultListView.getCount();
            // The footer is removed on the last page or when the server reports zero pages.
            if ((parent.activity.totalPages == parent.activity.pageNumber || parent.activity.totalPages == 0) && parent.activity.footerView != null)
            {
                try
                {
                    parent.activity.defaultListView.removeFooterView(parent.activity.footerView);
                    parent.activity.salesListView.removeFooterView(parent.activity.footerView);
                    parent.activity.priceListView.removeFooterView(parent.activity.footerView);
                }
                catch (Exception exception) { }
                parent.activity.onFooterRemoved();
            }
            PullRefreshListView.setLastUpdateTime(AppUtils.getCurrentTime());
            PullRefreshListView.setLastUpdateTime(AppUtils.getCurrentTime());
            PullRefreshListView.setLastUpdateTime(AppUtils.getCurrentTime());
            // Visibility 0 is View.VISIBLE; an empty default list shows the empty view on every
            // tab.
            if (parent.activity.defaultList == null || parent.activity.defaultList.size() == 0)
            {
                parent.activity.defaultEmptyView.setVisibility(0);
                parent.activity.salesEmptyView.setVisibility(0);
                parent.activity.priceEmptyView.setVisibility(0);
            } else
            {
                parent.activity.defaultEmptyView.setVisibility(8);
                parent.activity.salesEmptyView.setVisibility(8);
                parent.activity.priceEmptyView.setVisibility(8);
            }
        } else
        {
            // Failure shows the server message if present, otherwise a fixed text.
            if (obj != null)
                AppUtils.showToast(parent.activity, obj.toString());
            else
                AppUtils.showToast(parent.activity, "\u83b7\u53d6\u6570\u636e\u5931\u8d25");
            if (parent.activity.footerView != null)
            {
                try
                {
                    parent.activity.defaultListView.removeFooterView(parent.activity.footerView);
                    parent.activity.salesListView.removeFooterView(parent.activity.footerView);
                    parent.activity.priceListView.removeFooterView(parent.activity.footerView);
                }
                catch (Exception exception1) { }
                parent.activity.onFooterRemoved();
            }
            // After a failure the footer is tried again one second later, if the page state still
            // allows more.
            parent.activity.handler.postDelayed(new GoodsTabLoadMoreRunnable(this), 1000L);
        }
        // Refresh and load-more both finish on every path, so the list never stays in a loading
        // state.
        parent.activity.finishRefresh();
        parent.activity.finishLoadMore();
    }
}
