/*
 * Holds the single image view of a row so it can be reused.
 */
package com.obvalio.yiwandian.activity.home;

import android.widget.ImageView;

/**
 * 图片ViewHolder
 * 
 */
final class ImageViewHolder {
	ImageView image;

}
