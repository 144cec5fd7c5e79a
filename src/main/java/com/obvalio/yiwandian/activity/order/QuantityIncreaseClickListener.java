/*
 * Increments the buy-now quantity by one, echoes it into the number field and recomputes the total
 * as sale price times quantity. For example, price 12.5 at quantity 3 shows "￥ " plus
 * formatPrice(37.5); no upper bound is applied.
 */
package com.obvalio.yiwandian.activity.order;

import android.view.View;

import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.view.FontTextView;

final class QuantityIncreaseClickListener implements View.OnClickListener {
    
    final BuyNowActivity activity;
    private final FontTextView totalPriceView;

    QuantityIncreaseClickListener(BuyNowActivity buyNowActivity, FontTextView totalPriceView) {
        this.activity = buyNowActivity;
        this.totalPriceView = totalPriceView;
    }

    public final void onClick(View view) {
        activity.goodsDetail.setQty(activity.goodsDetail.getQty()+1);
        activity.numberEdit.setText(""+activity.goodsDetail.getQty());
        totalPriceView.setText("￥ " + AppUtils.formatPrice(activity.goodsDetail.getSalePrice()*activity.goodsDetail.getQty()));
    }
}
