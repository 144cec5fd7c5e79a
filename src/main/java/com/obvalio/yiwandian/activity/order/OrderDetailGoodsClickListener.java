/*
 * Opens the goods page for one item shown in the order detail screen. It copies the goods' id,
 * model, image path and source type into a GoodsInfo, and takes the shop id and name from the shop
 * entry that holds the goods.
 */
package com.obvalio.yiwandian.activity.order;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.activity.assort.GoodsDetailActivity;
import com.obvalio.yiwandian.bean.GoodsDetailData;
import com.obvalio.yiwandian.bean.GoodsInfo;
import com.obvalio.yiwandian.bean.ShopGoodsData;

final class OrderDetailGoodsClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;
    private final GoodsDetailData goodsData;
    private final ShopGoodsData shopGoodsData;

    OrderDetailGoodsClickListener(OrderDetailActivity activity,
            GoodsDetailData goodsData, ShopGoodsData shopGoodsData) {
        this.activity = activity;
        this.goodsData = goodsData;
        this.shopGoodsData = shopGoodsData;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, GoodsDetailActivity.class);
        // SINGLE_TOP alone reuses the goods page only if it is already at the top of the stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        GoodsInfo goodsInfo = new GoodsInfo();
        goodsInfo.setGoodsId(this.goodsData.getGoodsId());
        goodsInfo.setModel(this.goodsData.getModel());
        goodsInfo.setImagePath(this.goodsData.getImagePath());
        // Shop id and name are read from the enclosing shop entry's company fields rather than
        // from the goods.
        goodsInfo.setShopId(this.shopGoodsData.getCompanyId());
        goodsInfo.setShopName(this.shopGoodsData.getCompanyName());
        goodsInfo.setFromType(this.goodsData.getFromType());
        intent.putExtra("goods_data", goodsInfo);
        activity.startActivityForResult(intent, 0);
    }
}
