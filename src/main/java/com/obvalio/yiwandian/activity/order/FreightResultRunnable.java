/*
 * Applies a freight (carriage) query result to NewOrderActivity. On success it stores the charge,
 * refreshes the total and carriage labels, and marks freight as known. On failure it shows a toast
 * and leaves freightKnown unchanged.
 */
package com.obvalio.yiwandian.activity.order;

import android.view.View;

import com.obvalio.yiwandian.util.AppUtils;

/**
 * 返回回调函数
 */
final class FreightResultRunnable implements Runnable {
    
    final FreightResultCallback owner;

    FreightResultRunnable(FreightResultCallback freightResultCallback, boolean success, Object result) {
        this.owner = freightResultCallback;
        this.success = success;
        this.result = result;
    }

    private final boolean success;
    private final Object result;

    public final void run() {
        owner.activity.loadingLayout.setVisibility(View.GONE);
        if (this.success) {
            // On success result must be a Double, or this cast throws.
            Double carriage = (Double)this.result;
            owner.activity.carriage = carriage.doubleValue();
            // The total is goods plus carriage; for example, goodsTotal 100.0 and carriage 8.0
            // show "￥ " followed by formatPrice(108.0).
            owner.activity.totalText.setText("￥ " 
                    + AppUtils.formatPrice(owner.activity.goodsTotal + owner.activity.carriage));
            owner.activity.carriageText.setText(AppUtils.formatPrice(owner.activity.carriage));
            // Set after both labels; SubmitOrderClickListener refuses to submit while this flag is
            // false.
            owner.activity.freightKnown = true;
        } else {
            if (this.result != null && this.result.toString().length() > 0) {
                AppUtils.showToast(owner.activity, this.result.toString());
            } else {
                AppUtils.showToast(owner.activity, "运费查询失败，请稍后继续");
            }
        }
    }
}
