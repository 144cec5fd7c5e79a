package com.obvalio.yiwandian.activity.order;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.activity.assort.GoodsDetailActivity;
import com.obvalio.yiwandian.bean.GoodsDetailData;
import com.obvalio.yiwandian.bean.GoodsInfo;

/**
 * Opens goods detail from the order success screen.
 */
final class OrderSuccessGoodsClickListener implements View.OnClickListener {
    final OrderSuccessActivity activity;
    private final GoodsDetailData goodsData;

    OrderSuccessGoodsClickListener(OrderSuccessActivity activity, GoodsDetailData goodsData) {
        this.activity = activity;
        this.goodsData = goodsData;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, GoodsDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        GoodsInfo goodsInfo = new GoodsInfo();
        goodsInfo.setGoodsId(this.goodsData.getGoodsId());
        goodsInfo.setModel(this.goodsData.getModel());
        goodsInfo.setImagePath(this.goodsData.getImagePath());
        // Company id and name fill shopId and shopName, just as shop id and name do in the
        // order detail listener. Keep both listeners in step with what GoodsDetailActivity reads.
        goodsInfo.setShopId(this.goodsData.getCompanyId());
        goodsInfo.setShopName(this.goodsData.getCompanyName());
        goodsInfo.setFromType(this.goodsData.getFromType());
        intent.putExtra("goods_data", goodsInfo);
        // Request code 0 is the same as in the order detail listener.
        this.activity.startActivityForResult(intent, 0);
    }
}
