/*
 * Adds the load-more footers back after a failed load, but only when no footer is attached,
 * maxPage is above pageNumber and the default list holds at least pageSize goods. For example,
 * maxPage 4 with pageNumber 2 qualifies.
 */
package com.obvalio.yiwandian.activity.assort;

final class GoodsTabLoadMoreRunnable
        implements Runnable
{
    final GoodsTabDataRunnable parent;

    GoodsTabLoadMoreRunnable(GoodsTabDataRunnable parent)
    {
        this.parent = parent;
    }

    @Override
    public final void run()
    {
        if (parent.parent.activity.footerView == null && parent.parent.activity.maxPage > parent.parent.activity.pageNumber && parent.parent.activity.defaultGoods.size() >= parent.parent.activity.pageSize)
            parent.parent.activity.addFooters();
    }
}
