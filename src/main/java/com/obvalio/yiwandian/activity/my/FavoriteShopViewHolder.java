/*
 * Holds the views of one favorite shop row, so a recycled row can be refilled without repeating
 * the findViewById lookups.
 */
package com.obvalio.yiwandian.activity.my;

import android.widget.LinearLayout;

import com.obvalio.yiwandian.view.FontTextView;

import de.hdodenhof.circleimageview.CircleImageView;

final class FavoriteShopViewHolder {
		
	CircleImageView icon = null;
	FontTextView shopName=null;
	FontTextView shopAddress=null;
	FontTextView shopTel=null;
	LinearLayout contactLayout=null;
	LinearLayout goShopLayout=null;

}
