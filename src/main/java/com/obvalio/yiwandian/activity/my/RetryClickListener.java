/*
 * Calls loadShops again with the username, page number and page size the activity holds at the
 * moment of the tap.
 */
package com.obvalio.yiwandian.activity.my;

import android.view.View;

/**
 * Retry reloads the favorite shops list.
 */
final class RetryClickListener implements View.OnClickListener {
    final MyFavoriteActivity activity;

    RetryClickListener(MyFavoriteActivity myFavoriteActivity) {
        this.activity = myFavoriteActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.loadShops(activity.username, activity.pageNum, activity.pageSize);
    }
}
