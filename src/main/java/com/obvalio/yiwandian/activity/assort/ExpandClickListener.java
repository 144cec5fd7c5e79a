/*
 * Toggles a collapsible section of the goods detail screen on each tap and swaps the arrow icon to
 * match. When the section opens, it posts a scroll to the bottom through the activity's handler.
 */
package com.obvalio.yiwandian.activity.assort;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obvalio.yiwandian.R;

final class ExpandClickListener implements android.view.View.OnClickListener {

    final GoodsDetailActivity activity;
	private final LinearLayout layout;
	private final ImageView arrow;
	
	ExpandClickListener(GoodsDetailActivity activity, LinearLayout layout, ImageView arrow) {
        super();
		this.activity = activity;
        this.layout = layout;
        this.arrow = arrow;
    }
    
	@Override
	public final void onClick(View v) {
        if(layout.getVisibility() == View.VISIBLE){
            layout.setVisibility(View.GONE);
            arrow.setImageResource(R.drawable.arr);
        }else{
            layout.setVisibility(View.VISIBLE);
            arrow.setImageResource(R.drawable.arr_2);
            // 将ScrollView滚动到底
            activity.handler.postDelayed(new ScrollToBottomRunnable(this), 50L);
        }
	}

}
