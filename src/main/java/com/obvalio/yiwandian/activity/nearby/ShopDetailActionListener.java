package com.obvalio.yiwandian.activity.nearby;

import android.view.View;

final class ShopDetailActionListener implements View.OnClickListener {

    final ShopDetailActivity activity;

    ShopDetailActionListener(ShopDetailActivity shopDetailActivity) {
        activity = shopDetailActivity;
    }

    /**
     * Every click rebuilds the detail view through setupView.
     */
    @Override
    public void onClick(View v) {
        activity.setupView();
    }
}
