/*
 * Reload action for the shop detail screen: a click runs the activity's setupView again.
 */
package com.obvalio.yiwandian.activity.nearby;

import android.view.View;

final class ShopDetailReloadClickListener implements View.OnClickListener {

    final ShopDetailActivity activity;

    ShopDetailReloadClickListener(ShopDetailActivity shopDetailActivity) {
        activity = shopDetailActivity;
    }

    @Override
    public void onClick(View v) {
        activity.setupView();
    }
}
