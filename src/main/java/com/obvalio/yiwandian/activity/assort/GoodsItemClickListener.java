/*
 * Opens GoodsDetailActivity for the clicked goods, passing its GoodsInfo under the goods_data
 * extra and asking for a result with request code 0.
 */
package com.obvalio.yiwandian.activity.assort;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.bean.GoodsInfo;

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
        // Clicks less than 1500 ms after the last accepted one are dropped. lastRequestTime lives
        // on the activity, so the gap applies across every row of all three tab adapters.
        if (System.currentTimeMillis() - parent.activity.lastRequestTime >= 1500L)
        {
            parent.activity.lastRequestTime = System.currentTimeMillis();
            Intent intent = new Intent(parent.context, com.obvalio.yiwandian.activity.assort.GoodsDetailActivity.class);
            // SINGLE_TOP reuses an existing detail page on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("goods_data", item);
            parent.activity.startActivityForResult(intent, 0);
        }
    }
}
