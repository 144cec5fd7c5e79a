/*
 * Opens the panic-buying screen on any tap of a recommended-goods cell, passing the home
 * activity's whole goodsPool as the panicBuyingList extra whichever cell was tapped.
 */
package com.obvalio.yiwandian.activity.home;

import android.content.Intent;
import android.view.View;

final class PanicBuyingClickListener implements View.OnClickListener {
    final RecommendGoodsAdapter adapter;
    PanicBuyingClickListener(RecommendGoodsAdapter gridAdapter) {
        this.adapter = gridAdapter;
    }
    @Override
    public void onClick(View view) {        
        Intent intent = new Intent(adapter.context, PanicBuyingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("panicBuyingList", adapter.activity.goodsPool);
        adapter.activity.startActivity(intent);
    }
}
