/*
 * Pager adapter over a fixed list of page views, one per tab. Each page's object is the view
 * itself, which is added to the ViewPager when instantiated and removed when destroyed, so
 * isViewFromObject is a plain identity check.
 */
package com.obvalio.yiwandian.activity.assort;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class GoodsTabPagerAdapter extends PagerAdapter
{
    List views;
    final GoodsTabActivity activity;

    public GoodsTabPagerAdapter(GoodsTabActivity activity, ArrayList views)
    {
        this.activity = activity;
        // The list passed in is used as given.
        this.views = views;
    }

    /**
     * The same view object is returned for a position every time, so destroyItem must remove it
     * before the pager can add it again.
     */
    @Override
    public final Object instantiateItem(View view, int i)
    {
        ((ViewPager) view).addView((View) views.get(i));
        return views.get(i);
    }

    @Override
    public final void destroyItem(ViewGroup viewgroup, int i, Object obj)
    {
        ((ViewPager) viewgroup).removeView((View) views.get(i));
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj)
    {
        return view == obj;
    }

    @Override
    public final int getCount()
    {
        return views.size();
    }
}
