/*
 * Lowers the buy-now quantity by one and refreshes the quantity field and the shown total price.
 */
package com.obvalio.yiwandian.activity.order;

import android.view.View;

import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.view.FontTextView;

final class BuyNowQuantityMinusListener implements View.OnClickListener {
    final BuyNowActivity activity;
    private final FontTextView priceView;

    BuyNowQuantityMinusListener(BuyNowActivity activity, FontTextView priceView) {
        this.activity = activity;
        this.priceView = priceView;
    }

    @Override
    public final void onClick(View view) {
        // The quantity never drops below 1, so at 1 a tap does nothing. Example: quantity 3 at
        // sale price 2.5 becomes 2, and the total shown is 2.5 × 2 = 5 after formatting.
        if (this.activity.goodsDetail.getQty() > 1) {
            this.activity.goodsDetail.setQty(this.activity.goodsDetail.getQty() - 1);
            this.activity.numberEdit.setText(String.valueOf(this.activity.goodsDetail.getQty()));
            this.priceView.setText("￥ " + AppUtils.formatPrice(this.activity.goodsDetail.getSalePrice() * this.activity.goodsDetail.getQty()));
        }
    }
}
