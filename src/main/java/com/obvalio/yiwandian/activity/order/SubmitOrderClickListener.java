/*
 * Checks the order before submitting: an address is required, cash on delivery must be allowed for
 * it, and freight must have been quoted. The first failing check shows a toast and stops.
 */
package com.obvalio.yiwandian.activity.order;

import android.view.View;

import com.obvalio.yiwandian.util.AppUtils;

final class SubmitOrderClickListener implements View.OnClickListener {
    
    final NewOrderActivity activity;

    SubmitOrderClickListener(NewOrderActivity newOrderActivity) {
        this.activity = newOrderActivity;
    }

    public final void onClick(View view) {
        if (activity.selectedAddress == null) {
            AppUtils.showToast(activity, "请先填写收货地址");
        } else if (!activity.supportsCashOnDelivery && "PT00081".equals(activity.paymentType)) {
            AppUtils.showToast(activity, "该地址暂时不支持货到付款，无法下单");
        } else if (!activity.freightKnown) {
            AppUtils.showToast(activity, "运费查询失败，请稍后继续");
        } else {
            activity.submitOrder();
        }
    }
}
