/*
 * Caches a row's city-name TextView so recycled rows skip findViewById.
 */
package com.obvalio.yiwandian.activity.nearby;

import android.widget.TextView;

final class CitySearchViewHolder {
    TextView nameView;
}
