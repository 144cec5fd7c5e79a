/*
 * Closes the event detail screen when its back button is tapped; EventDetailActivity attaches it
 * in initViews.
 */
package com.obvalio.yiwandian.activity.eventment;

import android.view.View;

final class BackClickListener implements android.view.View.OnClickListener {

    final EventDetailActivity activity;

    BackClickListener(EventDetailActivity eventDetailActivity) {
        super();
        activity = eventDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.getSystemService("input_method");
        activity.finish();
    }

}
