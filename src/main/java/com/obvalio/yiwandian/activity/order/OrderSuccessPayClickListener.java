/*
 * Sends the user to an in-app web page for paying the order and closes the order success screen.
 * The page address is built from the order number with fixed type and single parameters.
 */
package com.obvalio.yiwandian.activity.order;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.util.AppUtils;

final class OrderSuccessPayClickListener implements View.OnClickListener {
    final OrderSuccessActivity activity;

    OrderSuccessPayClickListener(OrderSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            Intent intent = new Intent(this.activity, WebViewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra(WebViewActivity.EXTRA_TITLE, "订单支付");
            intent.putExtra(WebViewActivity.EXTRA_URL,
            		"https://mobileerp.store.example/store/api/platfrom/saleorder/orderpay.html?orderId="
            		+ this.activity.soNo + "&type=BATCH&single=false");
            intent.putExtra(WebViewActivity.EXTRA_GOTO_MY_ACTIVITY, true);
            this.activity.startActivity(intent);
            activity.finish();
        } catch (Exception e) {
            // An exception while building or starting the web screen is logged and reported with a
            // payment-failed toast. If it happens before finish(), the success screen stays open.
            e.printStackTrace();
            AppUtils.showToast(this.activity, "支付失败");
        }
    }
}
