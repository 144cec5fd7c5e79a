/*
 * Handler holding the change-password screen; its no-argument Handler constructor binds it to the
 * looper of the thread that creates it, where posted tasks then run.
 */
package com.obvalio.yiwandian.activity.my;

import android.os.Handler;
import android.os.Message;

final class ModifyPasswordHandler extends Handler {
    final ModifyPasswordActivity activity;

    ModifyPasswordHandler(ModifyPasswordActivity activity) {
        this.activity = activity;
    }
    // 重写handlerMessage 方法 可以在该方法中获取消息，处理消息
    @Override
    public final void handleMessage(Message msg) {
        // msg.what 你在其他线程给mHandler发送消息的时候传递过来的就是what,用来区分消息的
        super.handleMessage(msg);
        switch (msg.what) {
            default:
                break;
        }
    }
}
