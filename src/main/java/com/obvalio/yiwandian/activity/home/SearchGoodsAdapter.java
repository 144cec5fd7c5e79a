/*
 * List adapter for search results that binds each GoodsInfo to a cached SearchGoodsViewHolder,
 * showing the name, prices, shop, sales count, a discount badge and an image. The discount is the
 * sale price over the market price, times ten. It is shown with one decimal below 9.95, is
 * otherwise trimmed from two decimals, and is hidden once it reaches 10. Row taps are not handled
 * here; the activity's item click listener reads goodsList instead.
 */
package com.obvalio.yiwandian.activity.home;

import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.bean.GoodsInfo;
import com.obvalio.yiwandian.image.ImageLoaderUtil;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.util.Logger;
import com.obvalio.yiwandian.view.FontTextView;

import java.util.List;

/**
 * 搜索适配器
 * 
 */
final class SearchGoodsAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List goods;
	private Activity context;
    final SearchGoodsActivity activity;

    public SearchGoodsAdapter(SearchGoodsActivity activity, Activity context, List goods) {
		this.activity = activity;
		inflater = LayoutInflater.from(context);
		this.goods = goods;
		this.context = context;
	}

	/**
	 * 设置商品列表
	 *
	 * @param goods
	 *            商品列表
	 */
	public final void setGoodsList(List goods) {
		// Swaps the list reference and redraws; from then on, getCount and getItem read the new
		// list.
		this.goods = goods;
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return goods.size();
	}

	@Override
	public final Object getItem(int position) {
		return goods.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		final GoodsInfo goodsInfo = (GoodsInfo) goods.get(position);
		Logger.logDebug("yiwandian", "位置" + position);
		SearchGoodsViewHolder viewHolder;

		// A recycled view with no tag is re-inflated, so a holder is reused only for rows this
		// adapter built.
		if ((convertView == null) || (convertView.getTag() == null)) {
			viewHolder = new SearchGoodsViewHolder();
			convertView = inflater.inflate(R.layout.search_goods_listview_item,
					null);
			viewHolder.titleView = (FontTextView) convertView
					.findViewById(R.id.goods_name);
			viewHolder.priceView = (FontTextView) convertView
					.findViewById(R.id.sale_price);
			viewHolder.marketPriceView = (FontTextView) convertView
					.findViewById(R.id.market_price);
			viewHolder.shopView = (FontTextView) convertView
					.findViewById(R.id.shop_name);
			viewHolder.imageView = (ImageView) convertView
					.findViewById(R.id.goods_image);
			viewHolder.salesView = (FontTextView) convertView.findViewById(R.id.tv_sales);
			viewHolder.discountView = (FontTextView) convertView.findViewById(R.id.tv_discount);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SearchGoodsViewHolder) convertView.getTag();
		}

		viewHolder.titleView.setText(goodsInfo.getGoodsName());
		viewHolder.priceView.setText("￥ " + AppUtils.formatPrice(goodsInfo.getSalePrice()));
		viewHolder.marketPriceView
				.setText("￥ " + AppUtils.formatPrice(goodsInfo.getMarketPrice()));
		viewHolder.shopView.setText(goodsInfo.getShopName());
		viewHolder.marketPriceView.getPaint().setAntiAlias(true);
		viewHolder.marketPriceView.getPaint().setFlags(
				Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

		//销量
		viewHolder.salesView.setText(activity.getString(R.string.sales, goodsInfo.getSaleCount()));

		//折扣,保留两位小数
		double discount = goodsInfo.getSalePrice() / goodsInfo.getMarketPrice() * 10;
		// Rounds to two decimals first; for example, a sale price of 88 and a market price of 100
		// give 8.8, formatted as "8.80".
		String discountStr = String.format("%.2f", discount);
		// 小于9.95时保留一位小数
		Double discountDoub = Double.parseDouble(discountStr);
		// The test uses the two-decimal value because one decimal would round anything from 9.95
		// upward to "10.0"; for example, 9.97 keeps "9.97" and goes to AppUtils.truncate instead.
		if (discountDoub < 9.95) {
            discountStr =  String.format("%.1f", discount);
        } else {
            discountStr = AppUtils.truncate(discountStr, 3);
        }
		// The badge is hidden when the rounded discount is 10 or more, which includes 9.996 since
		// it rounds to 10.00; equal prices give exactly 10.
		if (discountDoub >= 10) {
			viewHolder.discountView.setVisibility(View.GONE);
		} else {
			viewHolder.discountView.setVisibility(View.VISIBLE);
			viewHolder.discountView.setText(activity.getString(R.string.discount, discountStr));
		}
        // With no image URL, the placeholder is set directly, so a recycled row never keeps the
        // previous goods' picture.
        if (null != goodsInfo.getImagePath() && goodsInfo.getImagePath().length() > 0) {
			viewHolder.imageView.setTag(goodsInfo.getImagePath());
			ImageLoaderUtil.displayImage(goodsInfo.getImagePath(),
					viewHolder.imageView, R.drawable.loading_iamge);
		} else {
			viewHolder.imageView.setImageResource(R.drawable.loading_iamge);
		}
		return convertView;
	}
}
