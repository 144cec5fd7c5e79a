/*
 * Handler holding the login screen; its no-argument Handler constructor binds it to the looper of
 * the thread that creates it.
 */
package com.obvalio.yiwandian.activity.my;

import android.os.Handler;
import android.os.Message;

final class LoginHandler extends Handler {
    final LoginActivity activity;

    LoginHandler(LoginActivity activity) {
        this.activity = activity;
    }
    // 重写handlerMessage 方法 可以在该方法中获取消息，处理消息
    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            default:
                break;
        }
    }
}
