package com.obvalio.yiwandian.maplocation;

import android.os.Handler;
import android.os.Message;

/**
 * Handler used to post work to the UI thread.
 * 
 */
final class ShopMapHandler extends Handler
{
    /** Owner activity. */
    final ChainShopsMapActivity activity;

    /**
     * Constructor.
     * 
     * @param aActivity The owner activity.
     */
    ShopMapHandler( final ChainShopsMapActivity aActivity )
    {
        activity = aActivity;
    }

    @Override
    public final void handleMessage( final Message msg )
    {
        super.handleMessage( msg );

        // No message codes are handled; the handler is used only to post Runnables onto the UI
        // thread.
        switch ( msg.what )
        {
        }
    }

}
