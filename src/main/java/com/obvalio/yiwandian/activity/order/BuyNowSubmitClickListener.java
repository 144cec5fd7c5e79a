/*
 * Turns the single buy-now item into the shape a checkout list uses, one shop entry holding one
 * goods entry. It opens the new-order screen with that list and then closes the buy-now screen.
 */
package com.obvalio.yiwandian.activity.order;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.bean.GoodsDetailData;
import com.obvalio.yiwandian.bean.ShopGoodsData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

final class BuyNowSubmitClickListener implements View.OnClickListener {
    final BuyNowActivity activity;

    BuyNowSubmitClickListener(BuyNowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        List<ShopGoodsData> list = new ArrayList();
        ShopGoodsData entity = new ShopGoodsData();
        // Company id and name are used as shop id and name, matching how the shop button
        // reads the company id.
        entity.setCompanyId(this.activity.goodsDetail.getCompanyId());
        entity.setCompanyName(this.activity.goodsDetail.getCompanyName());
        entity.setFromType(this.activity.goodsDetail.getFromType());
        List<GoodsDetailData> goodsList = new ArrayList();
        // The goods object goes in as it stands, so the quantity held in it travels to the order
        // screen.
        goodsList.add(activity.goodsDetail);
        entity.setGoods(goodsList);
        list.add(entity);
        Intent intent = new Intent(this.activity, NewOrderActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("checkedList", (Serializable) list);
        this.activity.startActivity(intent);
        // The buy-now screen is finished so Back from the order screen does not return to it.
        this.activity.finish();
    }
}
