/*
 * Receives the payment outcome for the order success screen. A message with what 1 carries a
 * result string. On success a one-button dialog announces it and hands the next step to its
 * listener; otherwise the result's memo is shown as a toast.
 */
package com.obvalio.yiwandian.activity.order;

import android.os.Handler;
import android.os.Message;

import com.obvalio.yiwandian.pay.PayResult;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.view.DialogFactory;

final class OrderPayHandler extends Handler {
    final OrderSuccessActivity activity;

    OrderPayHandler(OrderSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // msg.obj is parsed as the result string before what is checked.
        PayResult payResult = new PayResult((String) msg.obj);
        switch (msg.what) {
            case 1:
                if (payResult.isSuccess()) {
                    DialogFactory.createDialog(this.activity, "支付成功", true,
                            "确定", null, new PayDialogListener(this));
                    return;
                } else {
                    AppUtils.showToast(this.activity, payResult.getMemo());
                    return;
                }
            default:
                return;
        }
    }
}
