/*
 * Starts a new SMS code request: the resend area is made unclickable and the progress bar is shown
 * before resendCode, and SecondStepResendResultRunnable undoes both on failure.
 */
package com.obvalio.yiwandian.activity.my;

import android.view.View;

final class SecondStepResendClickListener implements View.OnClickListener {
    final RegisterSecondStepActivity activity;
    
    SecondStepResendClickListener(RegisterSecondStepActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.resendLayout.setClickable(false);
        activity.progressBar.setVisibility(View.VISIBLE);//系统进度条出现
        activity.resendCode();
    }
}
