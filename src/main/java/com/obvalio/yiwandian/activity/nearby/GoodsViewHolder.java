/*
 * Holds one goods row's views (name, price, big image, three thumbnails) so ShopGoodsAdapter can
 * rebind recycled rows.
 */
package com.obvalio.yiwandian.activity.nearby;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obvalio.yiwandian.view.FontTextView;

final class GoodsViewHolder { 
    FontTextView nameView = null;
    FontTextView priceView = null; 
    ImageView bigImage = null;
    ImageView smallImage1 = null;
    ImageView smallImage2 = null;
    ImageView smallImage3 = null;
    LinearLayout container = null;
}
