/*
 * Opens ChainShopsMapActivity when the located-city row is tapped, passing the
 * HotCitiesListActivity's currentCity under the "cityData" key. CityLocationListener attaches it
 * only after the first fix that carries a non-blank city name.
 */
package com.obvalio.yiwandian.activity.nearby;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obvalio.yiwandian.maplocation.ChainShopsMapActivity;

final class ChainShopsMapClickListener implements View.OnClickListener {
 
    /**
     * 构造器.
     */
    ChainShopsMapClickListener(CityLocationListener citylocationlistener) {
        super();
        listener= citylocationlistener;
    }

    @Override
    public final void onClick(View v) { 
        Intent intent = new Intent(listener.activity, ChainShopsMapActivity.class);
        // SINGLE_TOP with CLEAR_TOP reuses an existing map activity in the task and drops the
        // activities stacked above it, instead of starting another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
       Bundle bundle = new Bundle();
          bundle.putSerializable("cityData", listener.activity.currentCity);
        intent.putExtras(bundle);  
        listener.activity.startActivity(intent);
    }
    final CityLocationListener listener;
}
