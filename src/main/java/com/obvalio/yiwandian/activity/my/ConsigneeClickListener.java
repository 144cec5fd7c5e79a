/*
 * Opens ConsigneeActivity for a logged-in user and shows a not-logged-in toast otherwise.
 */
package com.obvalio.yiwandian.activity.my;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.activity.order.ConsigneeActivity;
import com.obvalio.yiwandian.util.AppUtils;

final class ConsigneeClickListener implements View.OnClickListener {
    final MyActivity activity;

    ConsigneeClickListener(MyActivity myActivity) {
        this.activity = myActivity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.loginState.equals("true")) {
            Intent intent = new Intent(activity, ConsigneeActivity.class);
            // SINGLE_TOP reuses the consignee screen when it is already on top of the task.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The activitySource extra carries the string "MyActivity" for ConsigneeActivity to
            // read.
            intent.putExtra("activitySource", "MyActivity");
            activity.startActivity(intent);
        } else {
            AppUtils.showToast(activity, "亲，您还木有登录哦~~");
        }
    }
}
