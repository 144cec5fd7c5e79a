package com.obvalio.yiwandian.activity.home;

import android.widget.ImageView;

/**
 * 图片ViewHolder
 * 
 */
final class ImageViewHolder {
	/**
	 * Cached image view for a row.
	 */
	ImageView image;

	private ImageViewHolder() {
	}

	/**
	 * The byte argument is ignored and only selects this package-visible constructor.
	 */
	ImageViewHolder(byte unused) {
		this();
	}

}
