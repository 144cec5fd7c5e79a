/*
 * Opens MyCollectionActivity when loginState is the string "true". Any other value shows a
 * not-logged-in toast instead.
 */
package com.obvalio.yiwandian.activity.my;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.util.AppUtils;

final class CollectionClickListener implements View.OnClickListener {
    final MyActivity activity;

    CollectionClickListener(MyActivity myActivity) {
        this.activity = myActivity;
    }

    @Override
    public final void onClick(View view) {
        // The comparison is made on the string, so loginState must be non-null by the time of a
        // tap.
        if (activity.loginState.equals("true")) {
            activity.startActivity(new Intent(activity, MyCollectionActivity.class));
        } else {
            AppUtils.showToast(activity, "亲，您还木有登录哦~~");
        }
    }
}
