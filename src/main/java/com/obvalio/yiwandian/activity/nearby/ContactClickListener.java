/*
 * On tap, opens the phone dialer with a fixed number in the intent, started from the shop detail
 * activity.
 */
package com.obvalio.yiwandian.activity.nearby;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 联系店铺：打开拨号界面，号码为店铺列表显示的联系电话。
 */
final class ContactClickListener implements View.OnClickListener {

    final ShopDetailActivity activity;

    ContactClickListener(ShopDetailActivity shopDetailActivity) {
        activity = shopDetailActivity;
    }

    @Override
    public void onClick(View v) {
        // ACTION_DIAL only shows the number in the dialer; nothing is called until the user
        // confirms.
        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000-123-456"));
        activity.startActivity(dial);
    }
}
