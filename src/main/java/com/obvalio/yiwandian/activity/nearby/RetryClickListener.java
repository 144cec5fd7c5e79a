/*
 * Retry button handler for HotCitiesListActivity that issues the hot-city request again through
 * requestHotCities.
 */
package com.obvalio.yiwandian.activity.nearby;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
 
    /**
     * 构造器.
     */
    RetryClickListener(HotCitiesListActivity hotcitieslistactivity) {
        super();
        activity = hotcitieslistactivity;
    }

    @Override
    public final void onClick(View v) {
        activity.requestHotCities();
    }

    final HotCitiesListActivity activity;
}
