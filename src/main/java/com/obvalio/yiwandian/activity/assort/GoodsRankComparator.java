/*
 * Orders goods by getSaleCount, highest first, by subtracting the first count from the second. For
 * example, counts 5 and 12 give 12 - 5 = 7 > 0, so the goods with 12 sorts ahead.
 */
package com.obvalio.yiwandian.activity.assort;

import com.obvalio.yiwandian.bean.GoodsInfo;

import java.util.Comparator;

final class GoodsRankComparator
        implements Comparator
{
    final GoodsTabDataRunnable parent;

    GoodsRankComparator(GoodsTabDataRunnable parent)
    {
        this.parent = parent;
    }

    @Override
    public final int compare(Object obj, Object obj1)
    {
        GoodsInfo goodsinfo = (GoodsInfo) obj;
        GoodsInfo goodsinfo1 = (GoodsInfo) obj1;
        return goodsinfo1.getSaleCount() - goodsinfo.getSaleCount();
    }
}
