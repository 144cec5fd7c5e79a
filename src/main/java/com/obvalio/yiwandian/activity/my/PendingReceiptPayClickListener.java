/*
 * Opens the web payment page for a pending-receipt order in WebViewActivity. The URL is built from
 * the order id passed in, the order's source type and a single=true flag. The page is started for
 * a result with request code 0 on the adapter's activity, so the result is delivered there.
 */
package com.obvalio.yiwandian.activity.my;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.activity.order.WebViewActivity;
import com.obvalio.yiwandian.bean.ShopGoodsData;
import com.obvalio.yiwandian.util.AppUtils;

final class PendingReceiptPayClickListener implements View.OnClickListener {

    private final String orderId;

    private final ShopGoodsData order;

    final PendingReceiptOrderAdapter adapter;

    PendingReceiptPayClickListener(PendingReceiptOrderAdapter adapter, String orderId,
            ShopGoodsData order) {
        this.adapter = adapter;
        this.orderId = orderId;
        this.order = order;
    }

    public final void onClick(View v) {
        try {
            Intent intent = new Intent(adapter.activity, WebViewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra(WebViewActivity.EXTRA_TITLE, "订单支付");
            // For example, order id SO1 and source type 2 produce a URL ending
            // orderId=SO1&type=2&single=true.
            String url = "https://erp.shop.example/api/platfrom/saleorder/orderpay.html?orderId="
                    + orderId + "&type=" + order.getFromType() + "&" + "single=true";
            intent.putExtra(WebViewActivity.EXTRA_URL, url);
            adapter.activity.startActivityForResult(intent, 0);
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToast(adapter.activity, "支付失败");
        }
    }

}
