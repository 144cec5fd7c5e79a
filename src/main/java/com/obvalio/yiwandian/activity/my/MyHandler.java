/*
 * Handler holding a MyActivity; its no-argument Handler constructor binds it to the looper of the
 * thread that creates it.
 */
package com.obvalio.yiwandian.activity.my;

import android.os.Handler;
import android.os.Message;

final class MyHandler extends Handler {
    final MyActivity activity;

    MyHandler(MyActivity activity) {
        this.activity = activity;
    }
    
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
