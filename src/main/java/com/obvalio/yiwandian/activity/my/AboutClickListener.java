/*
 * Opens the about screen from the settings activity when the bound view is clicked.
 */
package com.obvalio.yiwandian.activity.my;

import android.content.Intent;
import android.view.View;

final class AboutClickListener implements View.OnClickListener {
    final SetActivity activity;
    
    AboutClickListener(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, AboutActivity.class);
        // SINGLE_TOP reuses an about screen already on top instead of stacking another; request
        // code 0 sends any result back to SetActivity.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivityForResult(intent, 0);
    }
}
