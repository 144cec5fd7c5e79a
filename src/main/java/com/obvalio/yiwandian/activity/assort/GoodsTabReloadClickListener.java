/*
 * Click listener that calls initLoading on its GoodsTabActivity for any click, whatever view was
 * clicked.
 */
package com.obvalio.yiwandian.activity.assort;

import android.view.View;

final class GoodsTabReloadClickListener
        implements View.OnClickListener
{
    final GoodsTabActivity activity;

    GoodsTabReloadClickListener(GoodsTabActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.initLoading();
    }
}
