/*
 * Serves a fixed list of prebuilt views as ViewPager pages. Each page object is the view itself:
 * it is added to the pager when instantiated and removed when destroyed. The page count is the
 * size of that list.
 */
package com.obvalio.yiwandian.activity.my;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class OrderPagerAdapter extends android.support.v4.view.PagerAdapter {
	final MyOrderActivity activity;
	//the order list pages shown in the pager
    List views = new ArrayList();

    /**
     * The caller's list replaces the initial empty list, so its views and order define the pages.
     */
    public OrderPagerAdapter(MyOrderActivity activity, ArrayList views) {
        super();
        this.activity = activity;
        this.views = views;
    }

    @Override
    public final Object instantiateItem(View view, int position) {
        ((ViewPager) view).addView((View) views.get(position));
        return views.get(position);
    }
    
    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) views.get(position));
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself, so an identity check is enough to match a page
        // to its view.
        return view == object;
    }

    @Override
    public final int getCount() {
        return views.size();
    }
}
