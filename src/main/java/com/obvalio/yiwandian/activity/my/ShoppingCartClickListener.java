/*
 * Opens ShoppingCarActivity on every tap, with no login check, no network check and no intent
 * flags.
 */
package com.obvalio.yiwandian.activity.my;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.activity.shoppingcar.ShoppingCarActivity;

final class ShoppingCartClickListener implements View.OnClickListener {
    final MyActivity activity;

    ShoppingCartClickListener(MyActivity myActivity) {
        this.activity = myActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, ShoppingCarActivity.class);
        activity.startActivity(intent);
    }
}
