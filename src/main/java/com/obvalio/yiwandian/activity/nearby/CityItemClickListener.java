/*
 * Opens ChainShopsMapActivity for a tapped hot-city row. It sends the tapped node's KeyValue under
 * the same "cityData" key that ChainShopsMapClickListener uses.
 */
package com.obvalio.yiwandian.activity.nearby;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.obvalio.yiwandian.bean.CategoryNode;
import com.obvalio.yiwandian.maplocation.ChainShopsMapActivity;

final class CityItemClickListener implements AdapterView.OnItemClickListener {
 
    /**
     * 构造器.
     */
    CityItemClickListener(HotCitiesDataTask hotcitiesdatatask) {
        super();
        task = hotcitiesdatatask;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
      Intent intent = new Intent(task.callback.activity, ChainShopsMapActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
      Bundle bundle = new Bundle();
       // Position indexes the static HotCitiesListActivity.hotCityItems. This is the sorted list
       // that HotCitiesDataTask handed to the adapter, so row and element line up. getInfo() is
       // the city KeyValue rather than its letter label.
       bundle.putSerializable("cityData", ((CategoryNode) HotCitiesListActivity.hotCityItems.get(position)).getInfo());
       intent.putExtras(bundle);  
       task.callback.activity.startActivity(intent);
    }
    final HotCitiesDataTask task;
}
