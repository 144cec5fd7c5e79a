/*
 * Handles a tap on a goods row by opening GoodsDetailActivity for that product. It fills a
 * GoodsInfo from the ProductData plus the shop's id and displayed name.
 */
package com.obvalio.yiwandian.activity.nearby;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.activity.assort.GoodsDetailActivity;
import com.obvalio.yiwandian.bean.GoodsInfo;
import com.obvalio.yiwandian.bean.ProductData;

final class GoodsItemClickListener implements View.OnClickListener {
   GoodsItemClickListener(ShopGoodsAdapter shopgoodsadapter, ProductData product) {
        adapter = shopgoodsadapter;
        goods = product;
    }

  
    @Override
    public final void onClick(View view) {
        // Ignores clicks within 1500 ms of the activity's lastClickTime, which also blocks rapid
        // repeat clicks because it is updated here.
        if ((System.currentTimeMillis() - adapter.activity.lastClickTime) >= 1500L) {
            // The time is stored before the activity starts, so a second tap arriving during the
            // launch falls inside the window.
            adapter.activity.lastClickTime = System.currentTimeMillis();
            Intent i = new Intent(adapter.context, GoodsDetailActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            GoodsInfo data = new GoodsInfo();
            data.setGoodsId(goods.getGoodsId());
            data.setModel(goods.getModel());
            // The image path is set only when the first image exists and is non-null; otherwise
            // GoodsInfo keeps its default.
            if(goods.getImages()!=null&&goods.getImages().size()>0&&goods.getImages().get(0)!=null)
                data.setImagePath((String) goods.getImages().get(0));
            data.setShopId(adapter.activity.shopId);
            // The shop name is taken from the header text view as currently shown, not from a
            // stored field.
            data.setShopName(adapter.activity.shopNameText.getText().toString());
            data.setFromType(goods.getFromType());
            i.putExtra("goods_data", data);
            // Request code 0 sends the result back to ShopDetailActivity.onActivityResult.
            adapter.activity.startActivityForResult(i, 0);
        }
    }

   private final ProductData goods;
    final ShopGoodsAdapter adapter;
}
