/*
 * Handles a tap on a banner page when the home activity has a non-empty rankList and at least 1500
 * ms have passed since the activity's last recorded click. It copies the goods id, model and image
 * path from the tapped view's tag into a GoodsInfo and opens the goods detail screen for a result.
 */
package com.obvalio.yiwandian.activity.home;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.activity.assort.GoodsDetailActivity;
import com.obvalio.yiwandian.bean.GoodsInfo;
import com.obvalio.yiwandian.bean.HomeGoodsData;

final class HomePagerItemClickListener implements View.OnClickListener {
    private final int position;
    final HomePagerAdapter pagerAdapter;
    HomePagerItemClickListener(HomePagerAdapter pagerAdapter, int position) {
        this.pagerAdapter = pagerAdapter;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        if (pagerAdapter.activity.rankList!=null
        		&& pagerAdapter.activity.rankList.size()>0) {
        	// The debounce is shared with other listeners through activity.lastClickTime, so a tap
        	// 1200 ms after any recorded click is ignored.
        	if (System.currentTimeMillis()
        			-pagerAdapter.activity.lastClickTime>=1500) {
        		pagerAdapter.activity.lastClickTime = System.currentTimeMillis();
        		// The view's tag must be a HomeGoodsData or this cast throws.
        		HomeGoodsData info = (HomeGoodsData) view.getTag();
        		 // 创建Intent，启动商品详情页
                Intent intent = new Intent(pagerAdapter.activity, GoodsDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                GoodsInfo infos = new GoodsInfo();
                infos.setGoodsId(info.getGoodsId());
                infos.setModel(info.getModel());
                infos.setImagePath(info.getImagePath());
                intent.putExtra("goods_data", infos);
                pagerAdapter.activity.startActivityForResult(intent, 0);
        	}
        }
        
    }
}
