/*
 * Opens MyMessageActivity directly, without checking loginState or the network.
 */
package com.obvalio.yiwandian.activity.my;

import android.content.Intent;
import android.view.View;

final class MessageClickListener implements View.OnClickListener {
    final MyActivity activity;

    MessageClickListener(MyActivity myActivity) {
        this.activity = myActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, MyMessageActivity.class));
    }
}
