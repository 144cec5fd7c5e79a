package com.obvalio.yiwandian.maplocation;

import com.obvalio.yiwandian.callback.ResultCallback;

/**
 * Query shop result callback instance.
 * 
 */
final class ShopQueryCallback implements ResultCallback
{

    /**
     * Parent activity object.
     */
    final ChainShopsMapActivity activity;

    /**
     * Constructor.
     * 
     * @param aActivity The parent activity object.
     */
    ShopQueryCallback( final ChainShopsMapActivity aActivity )
    {
        activity = aActivity;
    }

    @Override
    public final void onResult( final boolean isSucc, final Object obj, final Object optional )
    {
        // Hands the result to the UI thread, because the map and toasts must only be touched
        // there. The optional argument is dropped.
        activity.handler.post( new ShopQueryResultTask( this, isSucc, obj ) );
    }
}
