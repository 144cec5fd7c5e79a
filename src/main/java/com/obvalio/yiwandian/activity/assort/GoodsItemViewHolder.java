/*
 * Caches the views of one goods_listview_item row so that GoodsListAdapter finds them once per
 * inflated row. It is stored as the row's tag, and each field stays null until getView fills it.
 */
package com.obvalio.yiwandian.activity.assort;

import android.widget.ImageView;

import com.obvalio.yiwandian.view.FontTextView;
import com.obvalio.yiwandian.view.MyImageView;

final class GoodsItemViewHolder
{
    FontTextView nameView;
    FontTextView salePriceView;
    FontTextView marketPriceView;
    FontTextView shopNameView;
    MyImageView imageView;
    ImageView collectView;

    GoodsItemViewHolder()
    {
        nameView = null;
        salePriceView = null;
        marketPriceView = null;
        shopNameView = null;
        imageView = null;
        collectView = null;
    }
}
