package com.obvalio.yiwandian.activity.order;

import android.view.View;

import com.obvalio.yiwandian.util.AppUtils;

/**
 * 返回回调函数
 */
final class FreightResultRunnable implements Runnable {
    
    final FreightResultCallback owner;

    FreightResultRunnable(FreightResultCallback freightResultCallback, boolean param, Object obj) {
        this.owner = freightResultCallback;
        this.param = param;
        this.obj = obj;
    }

    private final boolean param;
    private final Object obj;

    /**
     * Hides the loading layer first so it also clears when the freight query fails.
     */
    public final void run() {
        owner.activity.loadingLayout.setVisibility(View.GONE);
        if (this.param) {
            // On success obj must be a Double, or this cast throws.
            Double carriage = (Double)this.obj;
            owner.activity.carriage = carriage.doubleValue();
            // The total shown is goods plus freight, e.g. 99.00 + 10.00 gives "￥ 109.00".
            owner.activity.totalText.setText("￥ " 
                    + AppUtils.formatPrice(owner.activity.goodsTotal + owner.activity.carriage));
            owner.activity.carriageText.setText(AppUtils.formatPrice(owner.activity.carriage));
            owner.activity.submitted = true;
        } else {
            // A null or empty error text falls back to the generic message below.
            if (this.obj != null && this.obj.toString().length() > 0) {
                AppUtils.showMessage(owner.activity, this.obj.toString());
            } else {
                AppUtils.showMessage(owner.activity, "运费查询失败，请稍后继续");
            }
        }
    }
}
