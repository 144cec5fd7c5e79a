/*
 * Handler owned by HotCitiesListActivity, bound to the looper of the thread that creates it.
 * HotCitiesDataCallback posts its tasks here, and handleMessage acts on no message code.
 */
package com.obvalio.yiwandian.activity.nearby;

import android.os.Handler;
import android.os.Message;

final class HotCitiesHandler extends Handler {
 
    HotCitiesHandler(HotCitiesListActivity hotcitieslistactivity) {
        super();
        activity = hotcitieslistactivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        int i = msg.what;
        switch (i) {
        }
    }

   final HotCitiesListActivity activity;
}
