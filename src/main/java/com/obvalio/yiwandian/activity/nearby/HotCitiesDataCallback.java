/*
 * Receives the hot-city request result and posts a HotCitiesDataTask with the success flag and
 * result to the activity's handler. The list is therefore built on the handler's thread; the third
 * argument is not passed on.
 */
package com.obvalio.yiwandian.activity.nearby;

import com.obvalio.yiwandian.callback.ResultCallback;

final class HotCitiesDataCallback implements ResultCallback {
  final HotCitiesListActivity activity;

  /**
     * 构造器.
     * 
     * @param hotcitieslistactivity
     *            热门城市列表Activity
     */
    HotCitiesDataCallback(HotCitiesListActivity hotcitieslistactivity) {
        activity = hotcitieslistactivity;
    }

    @Override
    public final void onResult(boolean flag, Object obj, Object obj1) {
        activity.handler.post(new HotCitiesDataTask(this, flag, obj));
    }
}
