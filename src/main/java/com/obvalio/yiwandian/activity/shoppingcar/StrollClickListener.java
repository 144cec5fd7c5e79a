/*
 * Leaves the cart for the main screen, asking it to show tab index 1 through the "currentTab"
 * extra, and finishes the cart activity so it is removed from the back stack.
 */
package com.obvalio.yiwandian.activity.shoppingcar;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.activity.MainActivity;

final class StrollClickListener implements View.OnClickListener {
    StrollClickListener(
        ShoppingCarActivity shoppingCarActivity) {
        activity = shoppingCarActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("currentTab", 1);
        activity.startActivity(intent);
        activity.finish();
    }

    final ShoppingCarActivity activity;
}
