/*
 * Supplies a ViewPager banner from the home activity's discountViews list. Each requested page
 * view is added to the pager, given a click listener that remembers its position, and returned as
 * its own key; the pager removes it again when it discards the page. The page count always equals
 * the list's current size.
 */
package com.obvalio.yiwandian.activity.home;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Banner适配器
 */
final class HomePagerAdapter extends android.support.v4.view.PagerAdapter {
    final HomeActivity activity;
    HomePagerAdapter(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    // 创建position位置的界面
    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(activity.discountViews.get(position));
        activity.discountViews.get(position).setOnClickListener(new HomePagerItemClickListener(this, position));
        return activity.discountViews.get(position);
    }
    // 判断是否由对象生成界面
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by the view itself, so identity comparison matches a page to its key.
        return (view == object);
    }

    // 返回有多少个切换页
    @Override
    public int getCount() {
        return activity.discountViews.size();
    }

    // 销毁界面
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }
}
