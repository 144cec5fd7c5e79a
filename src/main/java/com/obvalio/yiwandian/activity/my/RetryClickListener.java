package com.obvalio.yiwandian.activity.my;

import android.view.View;

/**
 * Retry only calls the static clearState and does not reload the list itself.
 */
final class RetryClickListener implements View.OnClickListener {
    final MyFavoriteActivity activity;

    RetryClickListener(MyFavoriteActivity myFavoriteActivity) {
        this.activity = myFavoriteActivity;
    }

    @Override
    public final void onClick(View view) {
        MyFavoriteActivity.clearState();
    }
}
