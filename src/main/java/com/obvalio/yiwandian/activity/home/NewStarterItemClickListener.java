/*
 * Opens the goods detail screen for the single HomeGoodsData item this listener was built with,
 * copying the goods id, model and image path into a GoodsInfo extra named goods_data. Clicks
 * within 1500 ms of the home activity's lastClickTime, which banner clicks also update, are
 * dropped.
 */
package com.obvalio.yiwandian.activity.home;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.activity.assort.GoodsDetailActivity;
import com.obvalio.yiwandian.bean.GoodsInfo;
import com.obvalio.yiwandian.bean.HomeGoodsData;

/**
 * 商品列表详情点击事件
 */
final class NewStarterItemClickListener implements View.OnClickListener {
    /** 商品 **/
    private final HomeGoodsData goods;
    final NewStarterAdapter adapter;
    NewStarterItemClickListener(NewStarterAdapter newStarterAdapter, HomeGoodsData goods) {
        this.adapter = newStarterAdapter;
        this.goods = goods;
    }

    @Override
    public void onClick(View view) {
    	if (System.currentTimeMillis()-adapter.activity.lastClickTime>=1500) {
    		adapter.activity.lastClickTime = System.currentTimeMillis();
    		  Intent intent = new Intent(adapter.context, GoodsDetailActivity.class);
    	      intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    	      GoodsInfo infos = new GoodsInfo();
              infos.setGoodsId(goods.getGoodsId());
              infos.setModel(goods.getModel());
              infos.setImagePath(goods.getImagePath());
              intent.putExtra("goods_data", infos);
    	      // Started for a result with request code 0 on the home activity, not on the
    	      // adapter's context.
    	      adapter.activity.startActivityForResult(intent, 0);
    	}
    }
}
