/*
 * Makes NewOrderActivity's loading layout visible; the result runnables here are what hide it
 * again.
 */
package com.obvalio.yiwandian.activity.order;

import android.view.View;

final class ShowLoadingRunnable implements Runnable {
    
    final NewOrderActivity activity;

    ShowLoadingRunnable(NewOrderActivity newOrderActivity) {
        this.activity = newOrderActivity;
    }

    public final void run() {
        activity.loadingLayout.setVisibility(View.VISIBLE);
    }
}
