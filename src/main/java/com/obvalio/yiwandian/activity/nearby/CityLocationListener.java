/*
 * Receives location fixes and copies each fix's city name, latitude and longitude into
 * HotCitiesListActivity, showing the city text every time. On the first fix with a non-blank city
 * while loading is shown, it stores that city in currentCity and makes the city row open the
 * chain-shop map.
 */
package com.obvalio.yiwandian.activity.nearby;

import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public final class CityLocationListener  implements BDLocationListener {
 
    /**
     * 构造器.
     */
    public CityLocationListener(HotCitiesListActivity hotcitieslistactivity) {
        super();
        activity = hotcitieslistactivity;
    }

    @Override
    public final void onReceiveLocation(final BDLocation location) {

        // These fields are overwritten on every fix, even when the city is null, so the label can
        // become empty.
        activity.cityName = location.getCity();
        activity.locationCityText.setText(activity.cityName);
        activity.latitude = location.getLatitude();
        activity.longitude = location.getLongitude();
        // The showLoading flag makes the setup run only on the first fix with a city after loading
        // starts.
        if (activity.showLoading == true ) {
            if (activity.cityName != null && activity.cityName.trim().length() > 0)
            { 
              activity.showLoading = false;
              // currentCity is the object ChainShopsMapClickListener later sends, so it must hold
              // the name before the listener is attached.
              activity.currentCity.setValue(activity.cityName);
              activity.locationCityLayout.setOnClickListener(new ChainShopsMapClickListener(this));
            }
        } 
        // The loading layout is hidden on every fix, whether or not a city was found.
        activity.loadingLayout.setVisibility(View.GONE);
    }
    final HotCitiesListActivity activity;
}
