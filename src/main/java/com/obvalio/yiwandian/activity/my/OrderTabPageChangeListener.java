/*
 * Keeps the two order tabs in step with the pager. When a page is selected it slides the cursor
 * between the tab positions and calls onResume on the matching embedded activity, looked up in the
 * activity manager under key "A" or "B". It then swaps the highlight colors of the two tab labels
 * and stores the new index in currentIndex.
 */
package com.obvalio.yiwandian.activity.my;

import android.app.Activity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.obvalio.yiwandian.R;

public final class OrderTabPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {

	int cursorOffset;
	final MyOrderActivity activity;
	
	public OrderTabPageChangeListener(MyOrderActivity activity) {
		this.activity = activity;
		// The cursor's x for the second tab is two offsets plus one tab width; for example, an
		// offset of 20 and a tabWidth of 100 give 140.
		cursorOffset = activity.offset * 2 + activity.tabWidth;
	}

	@Override
	public final void onPageSelected(int position) {
		
         Animation  animation = null;//Animation对象
         Activity pageActivity;
         switch(position){
         case 0:
              // The slide is built only when arriving from the other tab, starting from the second
              // tab's position and ending at 0.
              if (activity.currentIndex == 1) {
                    animation = new TranslateAnimation(cursorOffset, 0, 0, 0);
                }
              // onResume is called directly so the embedded page refreshes when its tab is shown;
              // the instanceof check skips any other kind of activity found under the key.
              pageActivity = activity.activityManager.getActivity("A");
           	if (pageActivity != null) {
           		if(pageActivity instanceof OneMonthOrdersActivity){
           			((OneMonthOrdersActivity) pageActivity).onResume();
           		}
           	}
         	activity.tabOneMonth.setTextColor(activity.getResources().getColor(R.color.secondary_color));
     		activity.tabBeforeMonth.setTextColor(activity.getResources().getColor(R.color.app_text_content));
              break;
         case 1:
              if (activity.currentIndex == 0) {
                     animation = new TranslateAnimation(activity.offset, cursorOffset, 0, 0);
              }
              pageActivity = activity.activityManager.getActivity("B");
          	if (pageActivity != null) {
          		if(pageActivity instanceof OneMonthBeforeOrdersActivity){
          			((OneMonthBeforeOrdersActivity) pageActivity).onResume();
          		}
          	}
          	
         	
          	activity.tabOneMonth.setTextColor(activity.getResources().getColor(R.color.app_text_content));
     		activity.tabBeforeMonth.setTextColor(activity.getResources().getColor(R.color.secondary_color));
              break;
         
         }

         // currentIndex is updated before the animation starts, so the next selection compares
         // against this page.
         activity.currentIndex = position;
         animation.setFillAfter(true);//True:图片停在动画结束位置
         animation.setDuration(300);
         activity.cursor.startAnimation(animation);
	}
	
	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

}
