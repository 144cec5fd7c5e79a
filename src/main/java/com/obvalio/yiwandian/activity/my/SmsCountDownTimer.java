/*
 * Counts down 120 seconds in one-second ticks, writing the whole seconds left to countdownText; at
 * the end it swaps the countdown for the resend area.
 */
package com.obvalio.yiwandian.activity.my;

import android.os.CountDownTimer;
import android.view.View;

final class SmsCountDownTimer extends CountDownTimer {

    final RegisterSecondStepActivity activity;
    
    public SmsCountDownTimer(RegisterSecondStepActivity activity) {
        super(120000, 1000);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        activity.countdownLayout.setVisibility(View.GONE);
        activity.resendLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Integer division truncates, so 119500 ms left shows 119.
        activity.countdownText.setText(millisUntilFinished / 1000 + "");
    }
}
