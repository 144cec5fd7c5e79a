/*
 * Click listener that does nothing on click; attaching it still makes a view clickable, so the
 * view consumes taps itself.
 */
package com.obvalio.yiwandian.activity.nearby;

import android.view.View;

final class EmptyClickListener
    implements android.view.View.OnClickListener {

    final ShopDetailActivity activity;

    EmptyClickListener(ShopDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    }
}
