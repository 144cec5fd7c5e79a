/*
 * Opens the service agreement screen from the first registration step when its link is clicked,
 * without expecting a result back.
 */
package com.obvalio.yiwandian.activity.my;

import android.content.Intent;
import android.view.View;

final class AgreementLinkClickListener implements View.OnClickListener {
    final RegisterFirstStepActivity activity;
    
    AgreementLinkClickListener(RegisterFirstStepActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, ServiceAgreementActivity.class);
        activity.startActivity(intent);
    }
}
