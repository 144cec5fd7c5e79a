/*
 * Opens the login screen from the cart's login button, but only when the network is available;
 * otherwise it shows the no-network string as a toast and stays on the cart.
 */
package com.obvalio.yiwandian.activity.shoppingcar;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.activity.my.LoginActivity;
import com.obvalio.yiwandian.util.AppUtils;

final class LoginClickListener implements View.OnClickListener {
    LoginClickListener(
        ShoppingCarActivity shoppingCarActivity) {
        activity = shoppingCarActivity;
    }

    @Override
    public final void onClick(View view) {
        // The check runs on each tap, so once connectivity returns, the next tap goes through.
        if (AppUtils.isNetworkAvailable()) {
            Intent loginIntent = new Intent(activity, LoginActivity.class);
            // SINGLE_TOP reuses an existing top instance.
            loginIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(loginIntent);
        } else {
            AppUtils.showToast(activity, activity.getString(R.string.no_had_network));
        }
    }

    final ShoppingCarActivity activity;
}
