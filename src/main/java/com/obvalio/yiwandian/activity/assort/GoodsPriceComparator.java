package com.obvalio.yiwandian.activity.assort;

import com.obvalio.yiwandian.bean.GoodsInfo;

import java.util.Comparator;

/**
 * Orders goods by getSalePrice, which is the value shown as the sale price, lowest first.
 */
final class GoodsPriceComparator
        implements Comparator
{
    final GoodsTabDataRunnable parent;

    GoodsPriceComparator(GoodsTabDataRunnable parent)
    {
        this.parent = parent;
    }

    @Override
    public final int compare(Object obj, Object obj1)
    {
        GoodsInfo goodsinfo = (GoodsInfo) obj;
        GoodsInfo goodsinfo1 = (GoodsInfo) obj1;
        return Double.compare(goodsinfo.getSalePrice(), goodsinfo1.getSalePrice());
    }
}
