/*
 * Countdown timer that ticks once a second and writes the remaining time into the home screen's
 * day, hour, minute and second views, formatting each part with the activity's formatters.
 */
package com.obvalio.yiwandian.activity.home;

import android.os.CountDownTimer;
import android.view.View;

/**
 * 倒计时计时器
 * 
 */
final class CountdownTickTimer extends CountDownTimer {
    final HomeActivity activity;

	public CountdownTickTimer(HomeActivity activity, long millisInFuture) {
		super(millisInFuture, 1000L);
		this.activity = activity;
	}

	@Override
	public final void onFinish() {}

	@Override
	public final void onTick(long millisUntilFinished) {
        String hour = activity.hourFormat.format(millisUntilFinished);
        String minute = activity.minuteFormat.format(millisUntilFinished);
        String second = activity.secondFormat.format(millisUntilFinished);
        activity.dayFormat.format(millisUntilFinished);
		// Whole days come from integer division of the milliseconds by 86,400,000; for example,
		// 90,000,000 ms left gives 1 day.
		int days = (int) (millisUntilFinished / (1000 * 60 * 60 * 24));


		// The day text and its separator dot appear only while at least one full day remains;
		// otherwise both are removed from the layout.
		if (days > 0) {
			activity.dayText.setVisibility(View.VISIBLE);
			activity.dayDot.setVisibility(View.VISIBLE);
			activity.dayText.setText(days + "天");
		} else {
			activity.dayText.setVisibility(View.GONE);
			activity.dayDot.setVisibility(View.GONE);
		}

		activity.hourText.setText(hour);
		activity.minuteText.setText(minute);
		activity.secondText.setText(second);
	}

}
