/*
 * Handles the re-login started after a submit fails with an expired session. Success resubmits the
 * order; failure posts SessionExpiredRunnable to the activity's handler.
 */
package com.obvalio.yiwandian.activity.order;

import com.obvalio.yiwandian.callback.ResultCallback;
import com.obvalio.yiwandian.util.Logger;

final class SessionRefreshCallback implements ResultCallback {
    
    final SubmitOrderResultRunnable owner;

    SessionRefreshCallback(SubmitOrderResultRunnable submitOrderResultRunnable) {
        this.owner = submitOrderResultRunnable;
    }

    @Override
    public final void onResult(boolean success, Object result, Object tag) {
        if (success) {
            // 登录成功
            Logger.logDebug("yiwandian", "进入了session更新会话");
            // Called directly from the login callback rather than posted through the handler.
            owner.owner.activity.submitOrder();
        } else {
            owner.owner.activity.handler.post(new SessionExpiredRunnable(this));
        }
    }
}
