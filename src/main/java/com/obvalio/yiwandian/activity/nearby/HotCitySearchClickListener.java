/*
 * Opens HotCitySearchActivity when the search bar is tapped, passing the loaded city list under
 * "hotcitylist".
 */
package com.obvalio.yiwandian.activity.nearby;

import android.content.Intent;
import android.view.View;

final class HotCitySearchClickListener implements View.OnClickListener {
 
    /**
     * 构造器.
     */
    HotCitySearchClickListener(HotCitiesDataTask hotcitiesdatatask) {
        super();
        task = hotcitiesdatatask;
    }

    @Override
    public final void onClick(View v) { 
        Intent intent = new Intent(task.callback.activity, HotCitySearchActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // cities is set by HotCitiesDataTask before this listener is attached, so it holds the
        // fetched list.
        intent.putExtra("hotcitylist", task.callback.activity.cities);
        task.callback.activity.startActivity(intent);
    }
    final HotCitiesDataTask task;
}
