/*
 * Switches the home screen between three tabs, indexed 0 to 2, with the index fixed for each
 * listener instance. A click clears the activity's rankList (and, for tabs 0 and 2, that tab's
 * adapter), shows the loading layout and asks the activity to load goods for tab index+1. If the
 * cursor was on another tab, it then slides the cursor under the chosen tab, recolours the three
 * tab labels, records the new cursorPosition and swaps the matching page view into modelContent.
 */
package com.obvalio.yiwandian.activity.home;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.obvalio.yiwandian.R;

public final class HomeTabClickListener implements View.OnClickListener {

    final HomeActivity activity;
    private int index = 0;
    int leftOffset;
    int rightOffset;
    public HomeTabClickListener(HomeActivity homeActivity, int tabIndex) {
    	activity = homeActivity;
        index = 0;
        // X offset of the second tab's cursor position: with cursorOffset 20 and cursorWidth 100,
        // leftOffset is 140 and rightOffset, used for the third tab, is 280.
        leftOffset = activity.cursorOffset * 2 + activity.cursorWidth;
        rightOffset = leftOffset * 2;
        index = tabIndex;
    }

	@Override
	public void onClick(View v) {
		Animation animation = null;
		switch (index) {		
        case 0:
        	activity.rankList = null;
        	activity.newStarterAdapter = null;
        	activity.loadingLayout.setVisibility(View.VISIBLE);
        	activity.loadGoods(index+1);
        	// Clicking the tab already under the cursor still reloads the goods, but it returns
        	// here and leaves the animation, label colours and page view untouched.
        	if(activity.cursorPosition == 0){
                return;
            } else if(activity.cursorPosition == 1){
                animation = new TranslateAnimation(leftOffset, 0, 0, 0);
            } else if(activity.cursorPosition == 2){
                animation = new TranslateAnimation(rightOffset, 0, 0, 0);
            }
            activity.newStarterTab.setTextColor(activity.getResources().getColor(R.color.secondary_color));
            activity.discountTab.setTextColor(activity.getResources().getColor(R.color.app_text_content));
            activity.salesRankTab.setTextColor(activity.getResources().getColor(R.color.app_text_content));
            break;
        case 1:
        	activity.rankList = null;
        	activity.loadingLayout.setVisibility(View.VISIBLE);
            activity.loadGoods(index+1);
           
            if(activity.cursorPosition == 1){
                return;
            } else if(activity.cursorPosition == 0){
                animation = new TranslateAnimation(activity.cursorOffset, leftOffset, 0, 0);
            } else if(activity.cursorPosition == 2){
                animation = new TranslateAnimation(rightOffset, leftOffset, 0, 0);
            }
            activity.newStarterTab.setTextColor(activity.getResources().getColor(R.color.app_text_content));
            activity.discountTab.setTextColor(activity.getResources().getColor(R.color.secondary_color));
            activity.salesRankTab.setTextColor(activity.getResources().getColor(R.color.app_text_content));
            break;
        case 2:
        	activity.rankList = null;
        	activity.salesRankAdapter = null;
        	activity.loadingLayout.setVisibility(View.VISIBLE);
        	activity.loadGoods(index+1);
            if(activity.cursorPosition == 2){
                return;
            } else if(activity.cursorPosition == 0){
                animation = new TranslateAnimation(activity.cursorOffset, rightOffset, 0, 0);
            } else if(activity.cursorPosition == 1){
                animation = new TranslateAnimation(leftOffset, rightOffset, 0, 0);
            }
            activity.newStarterTab.setTextColor(activity.getResources().getColor(R.color.app_text_content));
            activity.discountTab.setTextColor(activity.getResources().getColor(R.color.app_text_content));
            activity.salesRankTab.setTextColor(activity.getResources().getColor(R.color.secondary_color));
            break;
        }
        // Recorded so that the next click computes its start offset from this tab.
        activity.cursorPosition = index;
        // Fill-after keeps the cursor drawn at the animation's end offset, since the animation
        // does not move the view itself.
        animation.setFillAfter(true);// True:图片停在动画结束位置
        animation.setDuration(300);  // 设置动画时间为300毫秒
        activity.cursor.startAnimation(animation);
        activity.modelContent.removeAllViews();
        // pageViews must hold one view per tab, indexed like the tabs.
        activity.modelContent.addView(activity.pageViews.get(index));
	}
}
