/*
 * Forces a redraw of the cart screen's main layout; loadCartData posts it 50 ms after updating the
 * list and views.
 */
package com.obvalio.yiwandian.activity.shoppingcar;

import com.obvalio.yiwandian.R;

final class InvalidateRunnable implements Runnable {
    InvalidateRunnable(
        ShoppingCarActivity shoppingCarActivity) {
        activity = shoppingCarActivity;
    }

    @Override
    public final void run() {
        activity.findViewById(R.id.main_layout).invalidate();
    }

    final ShoppingCarActivity activity;
}
