/*
 * List adapter for panic buying goods that binds each GoodsInfo row to a cached view holder and
 * attaches a click listener carrying that row's goods. Rows show the name, the sale price, a
 * struck-through market price, a discount out of ten and an image loaded by URL. Taps go through
 * PanicBuyingItemClickListener, which reaches the activity's lastClickTime and context through
 * this adapter.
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
import com.obvalio.yiwandian.view.FontTextView;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 首页抢购商品列表适配器
 * 
 */
final class PanicBuyingAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Raw list whose elements getView casts to GoodsInfo; the caller's list is held by reference.
	 */
	private List goods;
	Activity context;
    final PanicBuyingActivity activity;

	public PanicBuyingAdapter(PanicBuyingActivity activity, Activity context, List goods) {
		this.activity = activity;
		inflater = LayoutInflater.from(context);
		this.goods = goods;
		this.context = context;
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
		PanicBuyingViewHolder viewHolder;

		// A recycled view without a tag is treated like no view and re-inflated, so every returned
		// row carries a PanicBuyingViewHolder.
		if ((convertView == null) || (convertView.getTag() == null)) {
			viewHolder = new PanicBuyingViewHolder();
			convertView = inflater.inflate(R.layout.panic_buying_item, null);
			viewHolder.titleView = (FontTextView) convertView
					.findViewById(R.id.goods_name);
			viewHolder.priceView = (FontTextView) convertView
					.findViewById(R.id.sale_price);
			viewHolder.marketPriceView = (FontTextView) convertView
					.findViewById(R.id.market_price);
			viewHolder.imageView = (ImageView) convertView
					.findViewById(R.id.goods_image);
			viewHolder.discountView = (FontTextView) convertView
					.findViewById(R.id.tv_discount);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (PanicBuyingViewHolder) convertView.getTag();
		}

		viewHolder.titleView.setText(goodsInfo.getGoodsName());
		viewHolder.priceView.setText("￥ " + AppUtils.formatPrice(goodsInfo.getSalePrice()));
		viewHolder.marketPriceView
				.setText("￥ " + AppUtils.formatPrice(goodsInfo.getMarketPrice()));
		viewHolder.marketPriceView.getPaint().setAntiAlias(true);
		viewHolder.marketPriceView.getPaint().setFlags(
				Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		// The discount is the sale price over the market price, times ten; for example, 45 over 60
		// gives 7.5, which the one-decimal format shows as 7.5.
		double discount = goodsInfo.getSalePrice() / goodsInfo.getMarketPrice() * 10;
		DecimalFormat df = new DecimalFormat("0.0");
		viewHolder.discountView.setText(activity.getString(R.string.discount, df.format(discount)));

		// The type field holds the image URL; with no URL the view shows the placeholder, not the
		// image of the goods it showed before.
		if (null != goodsInfo.getImagePath() && goodsInfo.getImagePath().length() > 0) {
			viewHolder.imageView.setTag(goodsInfo.getImagePath());
			ImageLoaderUtil.displayImage(goodsInfo.getImagePath(),
					viewHolder.imageView, R.drawable.loading_iamge);

		} else {
			viewHolder.imageView.setImageResource(R.drawable.loading_iamge);
		}
		// A new listener is set on every bind, so a recycled row opens the goods it now shows, not
		// the goods it showed before.
		convertView.setOnClickListener(new PanicBuyingItemClickListener(this,
				goodsInfo));
		return convertView;
	}
}
