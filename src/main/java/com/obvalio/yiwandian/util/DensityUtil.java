/*
 * Converts dp to pixels by the screen density, rounding half up: 10dp at density 1.5 gives 15.
 */
package com.obvalio.yiwandian.util;

import android.content.Context;

/**
 * 描述：dp与px换算
 */
public final class DensityUtil {

    /**
     * dp转px
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
