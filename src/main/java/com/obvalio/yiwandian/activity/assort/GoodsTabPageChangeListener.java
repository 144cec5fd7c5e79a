/*
 * Keeps the tab strip in step with the ViewPager. On each page selection it slides the cursor view
 * from the previous tab's position to the new one. It colours the selected label with
 * secondary_color and the others with app_text_content, and refreshes the selected tab's adapter.
 * Cursor positions come from the activity's cursorOffset and tabWidth, which are read once in the
 * constructor, so the activity must set both before building this listener.
 */
package com.obvalio.yiwandian.activity.assort;

import android.support.v4.view.ViewPager;
import android.view.animation.TranslateAnimation;

import com.obvalio.yiwandian.R;

public final class GoodsTabPageChangeListener
        implements ViewPager.OnPageChangeListener
{
    final GoodsTabActivity activity;
    int tabStep;
    int doubleTabStep;

    public GoodsTabPageChangeListener(GoodsTabActivity goodstabactivity)
    {
        activity = goodstabactivity;
        // One tab's distance is the offset on both sides plus the tab width. For example,
        // cursorOffset 20 and tabWidth 100 give 140, so doubleTabStep is 280.
        tabStep = activity.cursorOffset * 2 + activity.tabWidth;
        doubleTabStep = tabStep * 2;
    }

    @Override
    public final void onPageSelected(int i)
    {
        android.view.animation.Animation animation = null;
        switch (i)
        {
        case 0:
            // Moving back to tab 0 ends at a delta of 0, the cursor's own layout position. For
            // example, from tab 2 with the numbers above the cursor runs from 280 to 0.
            if (activity.currentTab == 1)
                animation = new TranslateAnimation(tabStep, 0.0F, 0.0F, 0.0F);
            else if (activity.currentTab == 2)
                animation = new TranslateAnimation(doubleTabStep, 0.0F, 0.0F, 0.0F);
            activity.defaultTab.setTextColor(activity.getResources().getColor(R.color.secondary_color));
            activity.salesTab.setTextColor(activity.getResources().getColor(R.color.app_text_content));
            activity.priceTab.setTextColor(activity.getResources().getColor(R.color.app_text_content));
            // Redrawing on selection rebinds the rows, so favourite changes made on another tab
            // show up here; any exception from the refresh is ignored.
            if (activity.defaultListView != null && activity.defaultAdapter != null)
                try
                {
                    activity.defaultAdapter.notifyDataSetChanged();
                }
                catch (Exception exception1) { }
            break;

        case 1:
            // Leaving tab 0 starts from cursorOffset; with the numbers above the cursor moves from
            // 20 to 140.
            if (activity.currentTab == 0)
                animation = new TranslateAnimation(activity.cursorOffset, tabStep, 0.0F, 0.0F);
            else if (activity.currentTab == 2)
                animation = new TranslateAnimation(doubleTabStep, tabStep, 0.0F, 0.0F);
            activity.defaultTab.setTextColor(activity.getResources().getColor(R.color.app_text_content));
            activity.salesTab.setTextColor(activity.getResources().getColor(R.color.secondary_color));
            activity.priceTab.setTextColor(activity.getResources().getColor(R.color.app_text_content));
            if (activity.salesListView != null && activity.salesAdapter != null)
                try
                {
                    activity.salesAdapter.notifyDataSetChanged();
                }
                catch (Exception exception) { }
            break;

        case 2:
            if (activity.currentTab == 0)
                animation = new TranslateAnimation(activity.cursorOffset, doubleTabStep, 0.0F, 0.0F);
            else if (activity.currentTab == 1)
                animation = new TranslateAnimation(tabStep, doubleTabStep, 0.0F, 0.0F);
            activity.defaultTab.setTextColor(activity.getResources().getColor(R.color.app_text_content));
            activity.salesTab.setTextColor(activity.getResources().getColor(R.color.app_text_content));
            activity.priceTab.setTextColor(activity.getResources().getColor(R.color.secondary_color));
            if (activity.priceListView != null && activity.priceAdapter != null)
                try
                {
                    activity.priceAdapter.notifyDataSetChanged();
                }
                catch (Exception exception2) { }
            break;
        }
        // currentTab must be updated before the next change, since it picks the animation's
        // start point.
        activity.currentTab = i;
        // setFillAfter keeps the cursor at the animation's end point once the 300 ms run is over.
        animation.setFillAfter(true);
        animation.setDuration(300L);
        activity.cursor.startAnimation(animation);
    }

    @Override
    public final void onPageScrolled(int i, float f, int j)
    {
    }

    @Override
    public final void onPageScrollStateChanged(int i)
    {
    }
}
