/*
 * List adapter for a theme's hot goods. Each row shows the name, the sale price, a struck-through
 * market price and the image, and gets fresh click listeners for buy-now and for opening the goods
 * detail. The list is held by reference and swapped through setGoodsList, which redraws the rows.
 */
package com.obvalio.yiwandian.activity.home;

import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.bean.GoodsDetailData;
import com.obvalio.yiwandian.image.ImageLoaderUtil;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.view.FontTextView;
import com.obvalio.yiwandian.view.MyImageView;

import java.util.List;

final class ThemesDetailGoodsAdapter extends BaseAdapter
{
	final ThemesDetailActivity activity;
	Activity context;
	private LayoutInflater inflater;
	/**
	 * A raw List of GoodsDetailData; getView casts each item, so an element of any other type
	 * fails there.
	 */
	private List goodsList;
	
	/**
	 * The activity is used by the click listeners. context supplies the inflater and is the context
	 * for opening goods detail.
	 */
	public ThemesDetailGoodsAdapter(ThemesDetailActivity themesDetailActivity, Activity context, List list) {
		super();
		activity = themesDetailActivity;
		inflater = LayoutInflater.from(context);
		goodsList = list;
		this.context = context;
	}

	public final int getCount() {
		return goodsList.size();
	}

	public final Object getItem(int position) {
		return goodsList.get(position);
	}

	/**
	 * Ids are positions, so an id names a slot, not a goods item, and it points at different goods
	 * after the list is replaced.
	 */
	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent)
	{
		final GoodsDetailData model = (GoodsDetailData)goodsList.get(position);
		if(convertView == null){
			// A row is inflated only when no recycled view is offered; with a null parent, the
			// layout root's layout_ parameters are not applied.
			convertView = inflater.inflate(R.layout.theme_hot_goods_listview_item, null);
		}
		FontTextView tv_goods_name = (FontTextView)convertView.findViewById(R.id.goods_name);
		FontTextView tv_sale_price = (FontTextView)convertView.findViewById(R.id.sale_price);
		FontTextView tv_market_price = (FontTextView)convertView.findViewById(R.id.market_price);
		FontTextView tv_buy_right_now = (FontTextView)convertView.findViewById(R.id.tv_buy_right_now);
		convertView.findViewById(R.id.description);
		MyImageView iv_goods_image = (MyImageView)convertView.findViewById(R.id.goods_image);
		tv_goods_name.setText(model.getGoodsName());
		tv_sale_price.setText(AppUtils.formatPrice(model.getSalePrice()));
		tv_market_price.setText("\uFFE5" + AppUtils.formatPrice(model.getMarketPrice()));
		tv_market_price.getPaint().setAntiAlias(true);
		// strike-through the market price
		tv_market_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		// getImagePath is used as the image source. A null or empty path shows the placeholder, so a
		// recycled row never keeps the previous image.
		if(model.getImagePath() != null && model.getImagePath().length() > 0){
			ImageLoaderUtil.displayImage(model.getImagePath(), iv_goods_image, R.drawable.loading_iamge);
		} else{
			iv_goods_image.setImageResource(R.drawable.loading_iamge);
		}
		// Listeners are set on every bind, so a recycled row points at the goods it now shows, not
		// the ones it last held.
		tv_buy_right_now.setOnClickListener(new ThemesDetailBuyNowClickListener(this, model));
		convertView.setOnClickListener(new ThemesDetailGoodsClickListener(this, model));
		return convertView;
	}

	public final void setGoodsList(List list)
	{
		// The given list is stored, not copied, so later changes made by the caller show after the
		// next notify.
		goodsList = list;
		notifyDataSetChanged();
	}
	
}
