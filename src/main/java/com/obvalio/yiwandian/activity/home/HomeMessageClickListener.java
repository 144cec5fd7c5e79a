/*
 * Routes the message button by login state: it opens MyMessageActivity when the stored loginstate
 * preference is exactly "true", otherwise LoginActivity, both with single-top reuse.
 */
package com.obvalio.yiwandian.activity.home;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.activity.my.LoginActivity;
import com.obvalio.yiwandian.activity.my.MyMessageActivity;
import com.obvalio.yiwandian.util.PrefsHelper;

final class HomeMessageClickListener implements View.OnClickListener
{
	final HomeActivity activity;
	
	HomeMessageClickListener(HomeActivity homeActivity) {
		super();
		activity = homeActivity;
	}

	public final void onClick(View view)
	{
		// A missing preference reads as the empty default, so a user with no stored login state
		// goes to the login screen.
		if(PrefsHelper.getString("loginstate", "").equals("true")){
			Intent intent = new Intent(activity, MyMessageActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			activity.startActivity(intent);
		}else{
			Intent intent = new Intent(activity, LoginActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			activity.startActivity(intent);
		}
	}
}
