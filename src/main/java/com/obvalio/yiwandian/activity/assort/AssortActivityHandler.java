/*
 * Handler owned by an AssortActivity that reacts to no message codes: each message goes to the
 * base Handler and then falls into the empty default branch.
 */
package com.obvalio.yiwandian.activity.assort;

import android.os.Handler;
import android.os.Message;

final class AssortActivityHandler extends Handler
{
    final AssortActivity activity;

    AssortActivityHandler(AssortActivity activity)
    {
        this.activity = activity;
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
