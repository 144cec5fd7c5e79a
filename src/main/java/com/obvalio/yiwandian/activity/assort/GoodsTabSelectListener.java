/*
 * Click listener for one tab label that moves the activity's ViewPager to the position fixed at
 * construction, so taps and swipes change pages through the same pager.
 */
package com.obvalio.yiwandian.activity.assort;

import android.view.View;

public final class GoodsTabSelectListener
        implements View.OnClickListener
{
    final GoodsTabActivity activity;
    private int position;

    public GoodsTabSelectListener(GoodsTabActivity activity, int position)
    {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(View view)
    {
        activity.viewPager.setCurrentItem(position);
    }
}
