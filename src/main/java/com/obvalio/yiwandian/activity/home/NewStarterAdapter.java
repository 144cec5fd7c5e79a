/*
 * Turns the home screen's list of HomeGoodsData items into grid cells showing the name, the
 * whole-number sale price, a struck-through market price and an image loaded by URL. Each bound
 * cell gets a fresh click listener carrying its item, which opens the goods detail screen through
 * the owning HomeActivity. setGoodsList swaps the backing list and asks attached views to redraw.
 */
package com.obvalio.yiwandian.activity.home;

import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.bean.HomeGoodsData;
import com.obvalio.yiwandian.image.ImageLoaderUtil;
import com.obvalio.yiwandian.view.FontTextView;
import com.obvalio.yiwandian.view.MyImageView;

import java.util.List;

/**
 * 首页新人精选商品列表适配器
 */
final class NewStarterAdapter extends BaseAdapter {
    /** 父视图 **/
    final HomeActivity activity;
    /** 布局加载器 **/
    private LayoutInflater inflater;
    /** 商品列表 **/
    private List goodsList;
    /**
     * Used for inflating and, by the click listener, to build its intent; it may be a different
     * object from activity.
     */
    Activity context;
    public NewStarterAdapter(HomeActivity activity, Activity context, List list) {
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
    	HomeGoodsData goods = (HomeGoodsData) goodsList.get(position);
        if (convertView == null) {
            // Recycled cells are reused as they are, so every field below is reset on each bind to
            // avoid showing a previous item's data.
            convertView = inflater.inflate(R.layout.grid_view2_item, null);
        }
        FontTextView name = (FontTextView) convertView.findViewById(R.id.goods_name);
        FontTextView price = (FontTextView) convertView.findViewById(R.id.sale_price);
        FontTextView market_price = (FontTextView) convertView.findViewById(R.id.market_price);
        MyImageView image = (MyImageView) convertView.findViewById(R.id.goods_image);
        name.setText(goods.getGoodsName().toString());
        // The int cast drops the fraction, so a price of 19.9 shows as 19.
        price.setText(""+(int)goods.getSalePrice());
        market_price.setText("￥ "+(int)goods.getMarketPrice());
        market_price.getPaint().setAntiAlias(true);
        // Replaces the paint flags with strike-through plus antialiasing, drawing a line through
        // the market price.
        market_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // The placeholder is set first so that a recycled cell does not show the old image while
        // the new one loads.
        image.setImageResource(R.drawable.loading_iamge);
        if (null != goods.getImagePath() && goods.getImagePath().length() > 0) {
            ImageLoaderUtil.displayImage(goods.getImagePath(), image, R.drawable.loading_iamge);
        }else {
            image.setImageResource(R.drawable.loading_iamge);
        }
        convertView.setOnClickListener(new NewStarterItemClickListener(this, goods));
        return convertView;
    }    
}
