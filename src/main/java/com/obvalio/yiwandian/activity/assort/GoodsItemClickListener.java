package com.obvalio.yiwandian.activity.assort;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.bean.GoodsInfo;

/**
 * Opens the goods detail page for one list item.
 */
final class GoodsItemClickListener
        implements android.view.View.OnClickListener
{
    private final GoodsInfo item;
    final GoodsListAdapter parent;

    GoodsItemClickListener(GoodsListAdapter goodslistadapter, GoodsInfo goodsinfo)
    {
        parent = goodslistadapter;
        item = goodsinfo;
    }

    @Override
    public final void onClick(View view)
    {
        // Taps less than 1500 ms after the last request are dropped, which keeps double taps from
        // opening two pages.
        if (System.currentTimeMillis() - parent.activity.lastRequestTime >= 1500L)
        {
            parent.activity.lastRequestTime = System.currentTimeMillis();
            Intent intent = new Intent(parent.context, com.obvalio.yiwandian.activity.assort.GoodsDetailActivity.class);
            // 0x20000000 is FLAG_ACTIVITY_SINGLE_TOP, so an existing detail page on top is reused.
            intent.setFlags(0x20000000);
            // GoodsInfo travels as an extra, so it must stay serializable or parcelable.
            intent.putExtra("goods_data", item);
            parent.activity.startActivityForResult(intent, 0);
        }
    }
}
