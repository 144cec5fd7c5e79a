/*
 * Caches the views of one panic buying row; the adapter fills it once per inflated row and stores
 * it as the row's tag.
 */
package com.obvalio.yiwandian.activity.home;

import android.widget.ImageView;

import com.obvalio.yiwandian.view.FontTextView;

/**
 * ViewHolder对应的控件信息
 * 
 */
final class PanicBuyingViewHolder {
	FontTextView titleView = null;
	FontTextView priceView = null;
	FontTextView marketPriceView = null;
	ImageView imageView = null;
	FontTextView extraView = null;
	FontTextView discountView = null;

}
