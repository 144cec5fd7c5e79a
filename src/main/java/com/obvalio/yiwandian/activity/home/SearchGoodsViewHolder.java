/*
 * Caches the seven views of one search result row; SearchGoodsAdapter fills it once per inflated
 * row and keeps it in the row's tag.
 */
package com.obvalio.yiwandian.activity.home;

import android.widget.ImageView;

import com.obvalio.yiwandian.view.FontTextView;

/**
 * ViewHolder对应的控件信息
 * 
 */
final class SearchGoodsViewHolder {
	FontTextView titleView = null;
	FontTextView priceView = null;
	FontTextView marketPriceView = null;
	FontTextView shopView = null;
	ImageView imageView = null;
	FontTextView salesView = null;
	FontTextView discountView = null;
}
