/*
 * Holds one category row's name, subtitle and image views, so AssortAdapter can skip repeated
 * findViewById calls.
 */
package com.obvalio.yiwandian.activity.assort;

import com.obvalio.yiwandian.view.FontTextView;
import com.obvalio.yiwandian.view.MyImageView;

final class CategoryViewHolder {
	FontTextView nameView = null;
	FontTextView subtitleView = null;
	MyImageView imageView = null;
}
