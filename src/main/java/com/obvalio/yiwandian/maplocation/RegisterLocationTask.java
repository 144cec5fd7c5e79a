package com.obvalio.yiwandian.maplocation;

/**
 * 延迟注册定位服务。
 * 
 */
final class RegisterLocationTask implements Runnable
{
    /** Outer activity object. */
    final ChainShopsMapActivity activity;

    /**
     * Constructor.
     * 
     * @param aActivity The outer object.
     */
    RegisterLocationTask( final ChainShopsMapActivity aActivity )
    {
        activity = aActivity;
    }

    @Override
    public final void run()
    {
        // Registration is deferred and runs on the handler. If the activity is destroyed first, it
        // still runs against the stored client.
        activity.locationClient.registerLocationListener( activity.locationListener );
    }
}
