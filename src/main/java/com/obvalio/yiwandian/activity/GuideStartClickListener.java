/*
 * Leaves the guide for MainActivity on click. Setting is_show_guide_view to true first makes
 * WelcomeHandler skip the guide on later launches; the guide activity then finishes.
 */
package com.obvalio.yiwandian.activity;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.util.PrefsHelper;

final class GuideStartClickListener implements View.OnClickListener {
	final GuideActivity activity;

	GuideStartClickListener(final GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		PrefsHelper.putBoolean("is_show_guide_view", true);
		Intent i = new Intent(activity, MainActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		activity.startActivity(i);
		activity.finish();
	}
}
