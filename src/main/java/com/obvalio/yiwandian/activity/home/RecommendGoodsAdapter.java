/*
 * Turns the home screen's list of GoodsInfo items into grid cells showing a shortened name, the
 * whole-number sale price, a discount figure and an image loaded by URL. Every cell shares the
 * same click behaviour: it opens the panic-buying screen with the whole goods pool rather than the
 * tapped item. setGoodsList swaps the backing list and triggers a redraw.
 */
package com.obvalio.yiwandian.activity.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.bean.GoodsInfo;
import com.obvalio.yiwandian.image.ImageLoaderUtil;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.view.FontTextView;
import com.obvalio.yiwandian.view.MyImageView;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 首页推荐商品列表适配器
 */
final class RecommendGoodsAdapter extends BaseAdapter {
    /** 父视图 **/
    final HomeActivity activity;
    /** 布局加载器 **/
    private LayoutInflater inflater;
    /** 商品列表 **/
    private List goodsList;
    Activity context;
    public RecommendGoodsAdapter(HomeActivity activity, Activity context, List list) {
        this.activity = activity;
        inflater = LayoutInflater.from(context);
        goodsList = list;
        this.context = context;
    }
    
    /**
     * 设置商品数据
     * 
     * @param list
     */
    public void setGoodsList(List list) {
        goodsList = list;
        notifyDataSetChanged();
    }

    /**
     * 获取记录条数
     */
    @Override
    public int getCount() {
        return goodsList.size();
    }
    
    @Override
    public Object getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 从List中取得商品信息
    	GoodsInfo goodsInfo = (GoodsInfo) goodsList.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.grid_view1_item, null);
        }
        FontTextView name = (FontTextView) convertView.findViewById(R.id.goods_name);
        FontTextView price = (FontTextView) convertView.findViewById(R.id.sale_price);
        MyImageView image = (MyImageView) convertView.findViewById(R.id.goods_image);
        FontTextView discount = (FontTextView)convertView.findViewById(R.id.tv_discount);
        try {
        	 // Keeps the name up to its first space by passing that index to AppUtils.truncate;
        	 // when there is no space, indexOf gives -1, and any exception from truncating falls
        	 // back to the full name.
        	 name.setText(AppUtils.truncate(goodsInfo.getGoodsName().toString(), goodsInfo.getGoodsName().toString().indexOf(" ")));
		} catch (Exception e) {
			 name.setText(goodsInfo.getGoodsName().toString());
		}
        price.setText(""+(int)goodsInfo.getSalePrice());
        // The discount is sale price over market price, scaled to tenths: a sale price of 45 and a
        // market price of 60 give 7.5, shown with one decimal through R.string.discount. A zero
        // market price yields Infinity or NaN.
        double discountRate = goodsInfo.getSalePrice()/goodsInfo.getMarketPrice()*10.0;
        DecimalFormat df=new DecimalFormat("0.0");
        discount.setText(activity.getString(R.string.discount, df.format(discountRate)));
        // The placeholder is set first so that a recycled cell does not keep its old image while
        // loading.
        image.setImageResource(R.drawable.loading_iamge);
        if (null != goodsInfo.getImagePath() && goodsInfo.getImagePath().length() > 0) {
            ImageLoaderUtil.displayImage(goodsInfo.getImagePath(), image, R.drawable.loading_iamge);
        }else {
            image.setImageResource(R.drawable.loading_iamge);
        }
        // The listener ignores position, so every cell opens the same screen with the same data.
        convertView.setOnClickListener(new PanicBuyingClickListener(this));
        return convertView;
    }    
}
