/*
 * Click listener that forwards any click to loadImage on its GoodsImageDetailActivity, ignoring
 * which view was clicked.
 */
package com.obvalio.yiwandian.activity.assort;

import android.view.View;

final class GoodsImageDetailClickListener
        implements View.OnClickListener
{
    final GoodsImageDetailActivity activity;

    GoodsImageDetailClickListener(GoodsImageDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.loadImage();
    }
}
