/*
 * Caches a hot-city row's views so CityListAdapter.getView avoids repeated findViewById lookups.
 */
package com.obvalio.yiwandian.activity.nearby;

import android.widget.LinearLayout;
import android.widget.TextView;

final class CityViewHolder {

     TextView cityName;  
    TextView catalog;
   LinearLayout container;
}
