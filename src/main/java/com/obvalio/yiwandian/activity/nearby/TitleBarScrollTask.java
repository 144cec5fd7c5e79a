package com.obvalio.yiwandian.activity.nearby;

import android.view.View;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.util.DensityUtil;

final class TitleBarScrollTask implements Runnable {


    final ShopDetailActivity activity;

    TitleBarScrollTask(ShopDetailActivity shopDetailActivity) {
        activity = shopDetailActivity;
    }

    /**
     * headerY goes negative as the page scrolls up. From 0 to -240 the header alpha is -headerY,
     * e.g. -100 gives 100 of 255, with the plain icons. Below -240 it is fully opaque and the
     * pressed icons and gray line appear.
     */
    @Override
    public void run() {
        //将上次位置保存下来
        activity.lastHeaderY = activity.headerY;
        if(activity.headerY >= -240 && activity.headerY <= 0){
            activity.headerLayout.getBackground().setAlpha((-activity.headerY));
            activity.grayLine.setVisibility(View.GONE);
            // The plain icons come back wherever the header lands in this range, even after a jump.
            activity.backButton.setBackgroundResource(R.drawable.union_icon_arr);
            activity.shopCarButton.setBackgroundResource(R.drawable.union_iocn_shop);
        }
        if(activity.headerY < -240){
            activity.grayLine.setVisibility(View.VISIBLE);
            activity.headerLayout.getBackground().setAlpha(255);
            activity.backButton.setBackgroundResource(R.drawable.union_icon_arr_pre);
            activity.shopCarButton.setBackgroundResource(R.drawable.union_iocn_shop_pre);
        }
        //图标大小随滚动拉伸缩小
        if(activity.headerY >= -25 && activity.headerY < 0){
            activity.iconLayoutParams.height = DensityUtil.dpToPx(activity,65+activity.headerY);
            activity.iconLayoutParams.width = DensityUtil.dpToPx(activity,65+activity.headerY);
            activity.shopIcon.setLayoutParams(activity.iconLayoutParams);
        }
        if(activity.headerY < -25){
            activity.iconLayoutParams.height = DensityUtil.dpToPx(activity,40.0F);
            activity.iconLayoutParams.width = DensityUtil.dpToPx(activity,40.0F);
            activity.shopIcon.setLayoutParams(activity.iconLayoutParams);
        }
    }
}
