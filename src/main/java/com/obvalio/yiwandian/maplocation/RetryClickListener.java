package com.obvalio.yiwandian.maplocation;

import android.view.View;

/**
 * Handles the click event for refresh button.
 * 
 */
final class RetryClickListener implements View.OnClickListener
{

    private final String cityName;

    final ChainShopsMapActivity activity;

    /**
     * Constructor.
     * 
     * @param aActivity The outer object.
     * @param aCityName The city name.
     */
    RetryClickListener( final ChainShopsMapActivity aActivity, final String aCityName )
    {
        activity = aActivity;
        cityName = aCityName;
    }

    @Override
    public final void onClick( final View v )
    {
        // Retries the city captured when the offline view was shown, even if cityName has changed
        // since.
        activity.loadShops( cityName );
    }
}
