/*
 * List adapter for the home sales ranking that shows each HomeGoodsData as a name, a sale count, a
 * price and an image. Views are looked up on every bind rather than cached in a holder. Each row
 * gets a click listener bound to its own goods, and SalesRankItemClickListener uses it together
 * with the home activity's lastClickTime.
 */
package com.obvalio.yiwandian.activity.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.bean.HomeGoodsData;
import com.obvalio.yiwandian.image.ImageLoaderUtil;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.view.FontTextView;
import com.obvalio.yiwandian.view.MyImageView;

import java.util.List;

/**
 * 商品销售排行榜适配器
 * 
 */
final class SalesRankAdapter extends BaseAdapter {
	/**
	 * Raw list whose elements getView casts to HomeGoodsData; any other element type fails at that
	 * cast.
	 */
	private List goods;
	private LayoutInflater inflater;
	Activity context;
    final HomeActivity activity;

	public SalesRankAdapter(HomeActivity activity, Activity context, List goods) {
		this.activity = activity;
		inflater = LayoutInflater.from(context);
		this.goods = goods;
		this.context = context;
	}

	/**
	 * 设置商品列表
	 * 
	 * @param list
	 *            商品列表
	 */
	public final void setGoodsList(List list) {
		// Replaces the list reference and redraws; the new list must be non-null, since getCount
		// calls size on it.
		this.goods = list;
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

		final HomeGoodsData goodsInfo = (HomeGoodsData) goods.get(position);

		// Only a missing view is inflated; a recycled view is reused as is, and all of its fields
		// are rewritten below.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.sales_rank_listview_item,
					null);
		}
		FontTextView nameTv = (FontTextView) convertView
				.findViewById(R.id.goods_name);
		FontTextView priceTv = (FontTextView) convertView
				.findViewById(R.id.sale_price);
		FontTextView saleQtyTv = (FontTextView) convertView.findViewById(R.id.sale_qty);
		MyImageView imageView = (MyImageView) convertView
				.findViewById(R.id.goods_image);
		nameTv.setText(goodsInfo.getGoodsName());
		// The sale count is followed by 人, so 12 gives 12人; the price is shown with no currency
		// sign.
		saleQtyTv.setText(goodsInfo.getSaleCount() + "人");
		priceTv.setText(AppUtils.formatPrice(goodsInfo.getSalePrice()) + "");

		// The placeholder is set before loading, so a recycled row does not keep the previous
		// goods' image while the new one loads.
		imageView.setImageResource(R.drawable.loading_iamge);
		if (null != goodsInfo.getImagePath() && goodsInfo.getImagePath().length() > 0) {
			ImageLoaderUtil.displayImage(goodsInfo.getImagePath(), imageView,
					R.drawable.loading_iamge);
		} else {
			imageView.setImageResource(R.drawable.loading_iamge);
		}

		convertView.setOnClickListener(new SalesRankItemClickListener(this,
				goodsInfo));
		return convertView;
	}
}
