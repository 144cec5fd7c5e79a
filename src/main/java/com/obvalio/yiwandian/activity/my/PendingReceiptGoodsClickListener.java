/*
 * Opens the goods detail screen for one product row of a pending-receipt order. The receipt
 * adapter makes one listener per product row and binds that product together with its parent
 * order. The GoodsInfo it builds takes goods id, model, image path and source type from the
 * product, and shop id and name from the order.
 */
package com.obvalio.yiwandian.activity.my;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.activity.assort.GoodsDetailActivity;
import com.obvalio.yiwandian.bean.GoodsDetailData;
import com.obvalio.yiwandian.bean.GoodsInfo;
import com.obvalio.yiwandian.bean.ShopGoodsData;

final class PendingReceiptGoodsClickListener implements View.OnClickListener {

    private final GoodsDetailData goodsDetail;

    private final ShopGoodsData order;

    final PendingReceiptOrderAdapter adapter;

    PendingReceiptGoodsClickListener(PendingReceiptOrderAdapter adapter,
            GoodsDetailData goodsDetail, ShopGoodsData order) {
        this.adapter = adapter;
        this.goodsDetail = goodsDetail;
        this.order = order;
    }

    public final void onClick(View v) {
        Intent intent = new Intent(adapter.activity, GoodsDetailActivity.class);
        // SINGLE_TOP reuses a goods detail screen that is already on top of the stack rather than
        // opening another.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        GoodsInfo goodsInfo = new GoodsInfo();
        goodsInfo.setGoodsId(goodsDetail.getGoodsId());
        goodsInfo.setModel(goodsDetail.getModel());
        goodsInfo.setImagePath(goodsDetail.getImagePath());
        goodsInfo.setShopId(order.getCompanyId());
        goodsInfo.setShopName(order.getCompanyName());
        goodsInfo.setFromType(goodsDetail.getFromType());
        // The detail screen reads the assembled GoodsInfo from the extra goods_data.
        intent.putExtra("goods_data", goodsInfo);
        adapter.activity.startActivity(intent);
    }

}
