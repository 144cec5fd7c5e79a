/*
 * Handler owned by a SubAssortActivity that acts on no message codes: each message goes to the
 * base Handler and then falls into the empty default branch.
 */
package com.obvalio.yiwandian.activity.assort;

import android.os.Handler;
import android.os.Message;

final class SubAssortHandler extends Handler
{
    final SubAssortActivity activity;

    SubAssortHandler(SubAssortActivity subassortactivity)
    {
        activity = subassortactivity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        switch (message.what)
        {
            default:
                break;
        }
    }
}
