/*
 * Adapts a list of FavoriteShop entries to rows of the favorites list. getView reuses a row
 * through the FavoriteShopViewHolder kept in the view's tag. It fills in the name, the address, a
 * fixed telephone string and the logo. It then attaches three listeners per row: contact, opening
 * the shop detail, and a row tap that opens the cancel dialog. setShops swaps the backing list and
 * triggers a redraw.
 */
package com.obvalio.yiwandian.activity.my;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.bean.FavoriteShop;
import com.obvalio.yiwandian.image.ImageLoaderUtil;
import com.obvalio.yiwandian.view.FontTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

final class FavoriteShopAdapter extends BaseAdapter {

	final MyFavoriteActivity activity;
	private LayoutInflater inflater = null;
	/**
	 * Raw list held by reference from the constructor or setShops; getCount and getItem read it
	 * directly, so it must not be null.
	 */
	private List shops = null;
	private Activity context = null;

	public FavoriteShopAdapter(MyFavoriteActivity activity, Activity context, List shops) {
		super();
		this.activity = activity;
		inflater = LayoutInflater.from(context);
		this.shops = shops;
		this.context = context;
	}

	public final void setShops(List shops) {
		this.shops = shops;
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return shops.size();
	}

	@Override
	public final Object getItem(int position) {
		return shops.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Positions double as ids, so an id changes whenever entries before it are added or
		// removed.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Each list item is cast to FavoriteShop, so the list must hold only that type.
		FavoriteShop shop = (FavoriteShop) shops.get(position);
		FavoriteShopViewHolder holder;
		// A recycled view without a tag is treated like no view at all, and a fresh row with a new
		// holder is inflated.
		if (convertView != null && convertView.getTag() != null) {
			holder = (FavoriteShopViewHolder) convertView.getTag();
		} else {
			
			holder = new FavoriteShopViewHolder();
			convertView = inflater.inflate(R.layout.activity_my_favorite_shops_item, null);			
			holder.contactLayout = (LinearLayout) convertView.findViewById(R.id.ll_contact);
			holder.goShopLayout = (LinearLayout) convertView.findViewById(R.id.ll_go_shop);		
			holder.shopName = (FontTextView) convertView.findViewById(R.id.ftv_shop_name);
			holder.shopAddress = (FontTextView) convertView.findViewById(R.id.ftv_shop_address);
			holder.shopTel= (FontTextView) convertView.findViewById(R.id.ftv_tel_num);
			holder.icon =  (CircleImageView) convertView.findViewById(R.id.civ_favorit_shop_icon);
			convertView.setTag(holder);
		}
		
		// The shop fields are read from FavoriteShop getters as they stand; name, address and
		// icon come from the shop name, address and logo path fields.
		holder.shopName.setText(shop.getShopName());
		holder.shopAddress.setText("地址："+shop.getAddress());
		holder.shopTel.setText("4000-123-456");
		
		// Rows without a logo path get the placeholder image directly; because rows are reused,
		// this also replaces a logo left over from another shop.
		if (shop.getLogoPath() != null && shop.getLogoPath().length() > 0) {
			// The icon's tag records the path most recently requested for it.
			holder.icon.setTag(shop.getLogoPath());
			ImageLoaderUtil.displayImage(shop.getLogoPath(), holder.icon, R.drawable.loading_iamge);
		} else {
			holder.icon.setImageResource(R.drawable.loading_iamge);
		}
		
		// New listeners are created on every bind, so a recycled row always acts on the shop at
		// its current position rather than the one it showed before.
		holder.contactLayout.setOnClickListener(new FavoriteContactClickListener(this));
	    holder.goShopLayout.setOnClickListener(new FavoriteShopDetailClickListener(this, shop));
	    convertView.setOnClickListener(new FavoriteCancelClickListener(this, shop));
		return convertView;
	}

}
